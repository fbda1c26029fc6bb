/*
 * Recolours the editor's photo as the bar moves; every change starts again from the unedited
 * AppConfig.sourceBitmap, so successive moves do not stack.
 */
package com.quabelio.christmasphotoeditor;

import android.widget.SeekBar;

/**
 * The colour bar (0 to 255 over a full turn): shows the source photo through hueRotate.
 */
class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener
{

    private final Edit_Frame_Activity activity;

    ColorSeekBarListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (AppConfig.sourceBitmap != null)
        {
            // Progress 128 gives 128 * 2π / 255, about 3.15 radians.
            float angle = (float) (progress * 2 * Math.PI / 255);
            activity.photoView.setImageBitmap(activity.hueRotate(AppConfig.sourceBitmap, angle));
        }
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
