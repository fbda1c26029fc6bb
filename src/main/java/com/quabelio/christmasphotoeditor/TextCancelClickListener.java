package com.quabelio.christmasphotoeditor;

/** SKELETON */
class TextCancelClickListener implements android.view.View.OnClickListener
{
    TextCancelClickListener(Edit_Frame_Activity activity, android.app.Dialog dialog)
    {
    }

    public void onClick(android.view.View v) {}
}
