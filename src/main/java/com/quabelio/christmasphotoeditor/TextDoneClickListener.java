package com.quabelio.christmasphotoeditor;

/** SKELETON */
class TextDoneClickListener implements android.view.View.OnClickListener
{
    TextDoneClickListener(Edit_Frame_Activity activity, android.widget.TextView preview, android.app.Dialog dialog)
    {
    }

    public void onClick(android.view.View v) {}
}
