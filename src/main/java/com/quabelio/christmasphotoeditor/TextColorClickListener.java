package com.quabelio.christmasphotoeditor;

/** SKELETON */
class TextColorClickListener implements android.view.View.OnClickListener
{
    TextColorClickListener(Edit_Frame_Activity activity, android.widget.TextView preview)
    {
    }

    public void onClick(android.view.View v) {}
}
