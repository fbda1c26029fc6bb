package com.quabelio.christmasphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import sticker.StickerLayout;
import sticker.StickerView;

/** Text dialog, sticker picker and sticker gestures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndStickerTest
{

    private final Edit_Frame_Activity editor = FlowTest.openEditor(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    private final StickerLayout stickers = (StickerLayout) editor.findViewById(R.id.sticker_layout);

    private Dialog openTextDialog(String text)
    {
        editor.findViewById(R.id.iv_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit3)).setText(text);
        return dialog;
    }

    /** True when every glyph of the paint's font has one advance (the mono style). */
    private static boolean isMono(Paint paint)
    {
        return paint.measureText("iiii") == paint.measureText("WWWW");
    }

    /** Returns the pixel at (x, y) of the sticker layout as it is drawn now. */
    private int drawnPixel(float x, float y)
    {
        Bitmap shot = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(shot));
        return shot.getPixel((int) x, (int) y);
    }

    /** Sends a down at (x, y), moves to (toX, toY) and lifts there; returns whether the down was taken (a view that refuses the down gets no more). */
    private static boolean swipe(View view, float x, float y, float toX, float toY)
    {
        long t = SystemClock.uptimeMillis();
        if (!view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)))
        {
            return false;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
        return true;
    }

    @Test
    public void textDialogPutsStyledColouredTextOnThePhoto()
    {
        Dialog dialog = openTextDialog("Noel");
        TextView preview = (TextView) dialog.findViewById(R.id.text3);
        assertEquals("Noel", preview.getText().toString());

        GridView grid = (GridView) dialog.findViewById(R.id.text_grid3);
        TextView monoCell = (TextView) grid.getAdapter().getView(2, null, grid);
        assertTrue(isMono(monoCell.getPaint()));
        assertFalse(isMono(preview.getPaint()));
        grid.performItemClick(monoCell, 2, 2);
        assertTrue(isMono(preview.getPaint()));

        // Each colour tap gives the next colour, and the palette starts again after its last.
        int black = preview.getCurrentTextColor();
        View colourControl = dialog.findViewById(R.id.color3);
        colourControl.performClick();
        int colour = preview.getCurrentTextColor();
        assertNotEquals(black, colour);
        colourControl.performClick();
        assertNotEquals(colour, preview.getCurrentTextColor());
        for (int taps = 0; taps < 20 && preview.getCurrentTextColor() != colour; taps++)
        {
            colourControl.performClick();
        }
        assertEquals(colour, preview.getCurrentTextColor());

        dialog.findViewById(R.id.done3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof StickerView);
        Bitmap text = Edit_Frame_Activity.stickerBitmap;
        int[] pixels = new int[text.getWidth() * text.getHeight()];
        text.getPixels(pixels, 0, text.getWidth(), 0, 0, text.getWidth(), text.getHeight());
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == colour));
    }

    @Test
    public void cancelAndEmptyTextAddNothing()
    {
        Dialog dialog = openTextDialog("Noel");
        dialog.findViewById(R.id.cancel3).performClick();
        assertFalse(dialog.isShowing());
        dialog = openTextDialog("");
        dialog.findViewById(R.id.done3).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void pickedStickerIsAddedToThePhoto()
    {
        editor.findViewById(R.id.iv_sticker).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(StickerSelectorListActivity.class.getName(), started.intent.getComponent().getClassName());

        StickerSelectorListActivity picker = Robolectric.buildActivity(StickerSelectorListActivity.class, started.intent).setup().get();
        picker.findViewById(R.id.pick_sticker3).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(R.drawable.sticker3, result.getIntExtra("res", 0));

        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stickers.getChildCount());
        Bitmap sticker3 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker3);
        assertEquals(sticker3.getPixel(48, 60), drawnPixel(stickers.getWidth() / 2F, stickers.getHeight() / 2F + 12));
    }

    @Test
    public void stickerDragsScalesTurnsAndIsRemovedByItsHandles()
    {
        Edit_Frame_Activity.stickerBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        editor.addSticker();
        shadowOf(Looper.getMainLooper()).idle();
        View frame = editor.findViewById(R.id.main_frm);
        View sticker = stickers.getChildAt(0);
        float x = stickers.getWidth() / 2F;
        float y = stickers.getHeight() / 2F;
        Matrix photo = new Matrix(editor.photoView.getImageMatrix());

        // Away from the sticker the touch is not taken and drags the photo below.
        assertFalse(swipe(sticker, x + 90, y + 90, x + 90, y + 90));
        // That miss ends the editing: the transparent sticker's remove handle (top-left) is no longer drawn.
        assertEquals(0, drawnPixel(x - 50, y - 50));
        swipe(frame, x + 90, y + 90, x + 100, y + 90);
        assertNotEquals(photo, editor.photoView.getImageMatrix());
        photo.set(editor.photoView.getImageMatrix());

        // Drag by 40 to the right: the photo stays; the old left edge is no longer the sticker.
        swipe(frame, x, y, x + 40, y);
        assertEquals(photo, editor.photoView.getImageMatrix());
        x += 40;
        // That down on the sticker made it edited again: its handle is drawn.
        assertNotEquals(0, drawnPixel(x - 50, y - 50));
        assertFalse(swipe(sticker, x - 85, y, x - 85, y));

        // Zoom handle (bottom-right) to twice its distance: the sticker doubles about its centre.
        assertFalse(swipe(sticker, x, y - 90, x, y - 90));
        assertTrue(swipe(sticker, x + 50, y + 50, x + 100, y + 100));
        assertTrue(swipe(sticker, x, y - 90, x, y - 90));

        // Rotate handle (top-right) a quarter turn clockwise: remove (top-left) comes to the top right.
        assertTrue(swipe(sticker, x + 100, y - 100, x + 100, y + 100));
        assertEquals(1, stickers.getChildCount());
        swipe(frame, x + 100, y - 100, x + 100, y - 100);
        assertEquals(0, stickers.getChildCount());
    }
}
