package com.quabelio.christmasphotoeditor;

import android.view.View;

/**
 * The done button: saves the composed frame through SaveImageTask.
 */
class DoneClickListener implements View.OnClickListener
{

    private final Edit_Frame_Activity activity;

    DoneClickListener(Edit_Frame_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.new SaveImageTask().execute();
    }
}
