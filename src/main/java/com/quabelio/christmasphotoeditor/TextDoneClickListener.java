package com.quabelio.christmasphotoeditor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

/**
 * The text dialog's done control: puts the preview on the photo as a sticker, unless it is empty,
 * and closes the dialog.
 */
class TextDoneClickListener implements View.OnClickListener
{

    private final Edit_Frame_Activity activity;
    private final TextView preview;
    private final Dialog dialog;

    TextDoneClickListener(Edit_Frame_Activity activity, TextView preview, Dialog dialog)
    {
        this.activity = activity;
        this.preview = preview;
        this.dialog = dialog;
    }

    /**
     * Lays the preview out at the size its text needs, draws it into a new bitmap, hands that to
     * the editor as its stickerBitmap and adds the sticker; then dismisses the dialog.
     */
    public void onClick(View v)
    {
        if (preview.getText().length() > 0)
        {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            preview.measure(unspecified, unspecified);
            preview.layout(0, 0, preview.getMeasuredWidth(), preview.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(bitmap));
            Edit_Frame_Activity.stickerBitmap = bitmap;
            activity.addSticker();
        }
        dialog.dismiss();
    }
}
