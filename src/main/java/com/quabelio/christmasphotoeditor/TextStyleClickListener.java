package com.quabelio.christmasphotoeditor;

/** SKELETON */
class TextStyleClickListener implements android.widget.AdapterView.OnItemClickListener
{
    TextStyleClickListener(Edit_Frame_Activity activity, android.widget.EditText edit, android.widget.TextView preview)
    {
    }

    public void onItemClick(android.widget.AdapterView<?> p, android.view.View v, int i, long l) {}
}
