package com.quabelio.christmasphotoeditor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Puts the font picked in the text dialog's style grid on the preview, and on the edit field so
 * the typing shows in it too.
 */
class TextStyleClickListener implements AdapterView.OnItemClickListener
{

    private final Edit_Frame_Activity activity;
    private final EditText edit;
    private final TextView preview;

    TextStyleClickListener(Edit_Frame_Activity activity, EditText edit, TextView preview)
    {
        this.activity = activity;
        this.edit = edit;
        this.preview = preview;
    }

    /**
     * Loads the font asset of the tapped cell and sets it on the preview and the edit field.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), (String) parent.getItemAtPosition(position));
        preview.setTypeface(typeface);
        edit.setTypeface(typeface);
    }
}
