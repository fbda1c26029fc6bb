package com.quabelio.christmasphotoeditor;

/** SKELETON */
class PreviewTextWatcher implements android.text.TextWatcher
{
    PreviewTextWatcher(Edit_Frame_Activity activity, android.widget.TextView preview)
    {
    }

    public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
    public void onTextChanged(CharSequence s, int a, int b, int c) {}
    public void afterTextChanged(android.text.Editable s) {}
}
