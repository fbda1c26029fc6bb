package com.quabelio.christmasphotoeditor;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The text dialog's colour control: each tap gives the preview the next colour of a short
 * palette, starting again after the last.
 */
class TextColorClickListener implements View.OnClickListener
{

    private static final int[] COLORS = { Color.RED, 0xFF2E7D32, Color.BLUE, 0xFFFFC107, Color.BLACK };

    private final TextView preview;
    private int next;

    TextColorClickListener(Edit_Frame_Activity activity, TextView preview)
    {
        this.preview = preview;
    }

    /**
     * Sets the next palette colour on the preview.
     */
    public void onClick(View v)
    {
        preview.setTextColor(COLORS[next]);
        next = (next + 1) % COLORS.length;
    }
}
