package com.quabelio.christmasphotoeditor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Copies the text dialog's typed text into its preview as the user types.
 */
class PreviewTextWatcher implements TextWatcher
{

    private final TextView preview;

    PreviewTextWatcher(Edit_Frame_Activity activity, TextView preview)
    {
        this.preview = preview;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    /**
     * Shows the edited text in the preview.
     */
    public void afterTextChanged(Editable s)
    {
        preview.setText(s.toString());
    }
}
