/*
 * Changes only how the photo view draws its picture; the bitmap's pixels are left as they are.
 */
package com.quabelio.christmasphotoeditor;

import android.widget.SeekBar;

/**
 * The opacity bar (0 = clear to 255 = opaque): sets the photo's opacity.
 */
class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener
{

    private final Edit_Frame_Activity activity;

    OpacitySeekBarListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress 128 draws the photo at about half opacity, so the view behind it shows through.
        activity.photoView.setImageAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
