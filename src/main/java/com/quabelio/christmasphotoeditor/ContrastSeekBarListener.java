package com.quabelio.christmasphotoeditor;

import android.widget.SeekBar;

/**
 * The contrast bar (0 to 250, 125 = no change): shows the source photo through adjustContrast and
 * writes the change in percent into txtContrastP.
 */
class ContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener
{

    private final Edit_Frame_Activity activity;

    ContrastSeekBarListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        int percent = (progress - 125) * 100 / 125;
        activity.contrastPercentText.setText(percent + "%");
        if (AppConfig.sourceBitmap != null)
        {
            activity.photoView.setImageBitmap(activity.adjustContrast(AppConfig.sourceBitmap, percent / 100F));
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
