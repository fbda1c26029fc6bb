package com.quabelio.christmasphotoeditor;

import android.app.Dialog;
import android.view.View;

/**
 * The text dialog's cancel control: closes the dialog and adds nothing.
 */
class TextCancelClickListener implements View.OnClickListener
{

    private final Dialog dialog;

    TextCancelClickListener(Edit_Frame_Activity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
