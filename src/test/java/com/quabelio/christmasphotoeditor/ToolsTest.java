/*
 * Each test opens the editor on a tiny bitmap built by solid() and drives one tool by a click, a
 * seek bar or synthetic touches. It then reads the result back from the photo view: a pixel of its
 * shown bitmap, its image matrix, rotation or alpha, or the drawable of the frame overlay.
 * Seek-bar checks rely on setProgress reaching the editor's listeners at once, with no looper
 * idling.
 */
package com.quabelio.christmasphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Frames, flip, rotate, contrast, colour, opacity and photo gestures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest
{

    /**
     * One row tall, so every pixel check reads only x at y 0.
     */
    private static Bitmap solid(int width, int color)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Assumes the tool swapped a new BitmapDrawable into the photo view; a drawable of any other
     * kind fails the cast.
     */
    private static int shownPixel(Edit_Frame_Activity editor, int x)
    {
        return ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap().getPixel(x, 0);
    }

    @Test
    public void frameListAndThumbnailsPutTheirFrameOverThePhoto()
    {
        // Tapping the photo area or the gallery button shows the frame list, and button frameN
        // picks frameResIds[N-1]; for example frame25 gives index 24.
        Edit_Frame_Activity editor = FlowTest.openEditor(solid(1, Color.WHITE));
        View list = editor.findViewById(R.id.llFrameList);
        editor.findViewById(R.id.main_frm).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Hidden first, so the next assert proves the gallery button shows the list again rather
        // than it just staying visible.
        list.setVisibility(View.GONE);
        editor.findViewById(R.id.iv_gallery).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        for (int n : new int[] { 1, 7, 25 })
        {
            // Ids are looked up by name, so frame1, frame7 and frame25 must exist as ids in R.
            editor.findViewById(editor.getResources().getIdentifier("frame" + n, "id", editor.getPackageName())).performClick();
            ImageView frame = (ImageView) editor.findViewById(R.id.iv_frm);
            assertEquals(editor.frameResIds[n - 1].intValue(), shadowOf(frame.getDrawable()).getCreatedFromResId());
            assertEquals(n - 1, editor.selectedFrameIndex);
        }
    }

    @Test
    public void flipMirrorsThenRestoresAndRotateTurnsByQuarters()
    {
        // Red at x 0 and blue at x 1, so after a mirror the blue pixel reads at x 0.
        Bitmap source = solid(2, Color.RED);
        source.setPixel(1, 0, Color.BLUE);
        Edit_Frame_Activity editor = FlowTest.openEditor(source);
        editor.findViewById(R.id.iv_flip).performClick();
        assertEquals(Color.BLUE, shownPixel(editor, 0));
        editor.findViewById(R.id.iv_flip).performClick();
        // assertSame: the second flip shows the original bitmap object itself, not a mirrored copy
        // of the copy.
        assertSame(source, ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap());

        editor.findViewById(R.id.iv_rotate).performClick();
        editor.findViewById(R.id.iv_rotate).performClick();
        // Rotation is a view property, not a bitmap change, and each tap adds 90 degrees: two taps
        // give 180.
        assertEquals(180F, editor.photoView.getRotation(), 0F);
    }

    @Test
    public void contrastBarScalesAboutMidGreyAndShowsPercent()
    {
        Edit_Frame_Activity editor = FlowTest.openEditor(solid(1, Color.rgb(160, 100, 128)));
        editor.findViewById(R.id.iv_contrast).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llSeek).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llSeekBright).getVisibility());
        SeekBar bar = (SeekBar) editor.findViewById(R.id.seekBarContrast);
        TextView percent = (TextView) editor.findViewById(R.id.txtContrastP);
        // Progress 0 to 250 maps to -100% to 100%, with 125 at 0%. At 100% each channel moves
        // twice as far from 128: 160 becomes 128+2*32 = 192, and 100 becomes 128-2*28 = 72.
        bar.setProgress(250);
        assertEquals("100%", percent.getText().toString());
        int pixel = shownPixel(editor, 0);
        assertEquals(192, Color.red(pixel), 1);
        assertEquals(72, Color.green(pixel), 1);
        bar.setProgress(0);
        assertEquals("-100%", percent.getText().toString());
        // At -100% every channel collapses to mid-grey 128. The packed ints are compared as
        // numbers, so the 0x010101 tolerance covers an off-by-one in each of red, green and blue.
        assertEquals(Color.rgb(128, 128, 128), shownPixel(editor, 0), 0x010101);
        bar.setProgress(125);
        assertEquals("0%", percent.getText().toString());
        assertEquals(Color.rgb(160, 100, 128), shownPixel(editor, 0));
    }

    @Test
    public void colourBarTurnsHueAndOpacityBarSetsAlpha()
    {
        Edit_Frame_Activity editor = FlowTest.openEditor(solid(1, Color.RED));
        editor.findViewById(R.id.iv_colorfilter).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llSeekColor).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekBarColor)).setProgress(85);
        int pixel = shownPixel(editor, 0);
        assertEquals(0, Color.red(pixel));
        assertEquals(113, Color.green(pixel), 2);
        ((SeekBar) editor.findViewById(R.id.seekBarColor)).setProgress(255);
        // Progress 255 is a full turn, which brings the pixel back to red.
        assertEquals(Color.RED, shownPixel(editor, 0), 0x010101);

        editor.findViewById(R.id.iv_opacity).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llSeekOpacity).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekBarOpacity)).setProgress(100);
        assertEquals(100, editor.photoView.getImageAlpha());
    }

    private static MotionEvent touch(int action, float... xy)
    {
        // Reads xy as (x, y) pairs for pointer ids 0, 1 and so on; an odd trailing value is
        // dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++)
        {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchZoomThePhoto()
    {
        Edit_Frame_Activity editor = FlowTest.openEditor(solid(1, Color.RED));
        ImageView photo = editor.photoView;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 40));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(20F, values[Matrix.MTRANS_X], 0.01F);
        assertEquals(30F, values[Matrix.MTRANS_Y], 0.01F);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The new pointer's index 1 is packed into the action bits, as Android expects for a
        // second finger going down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        photo.getImageMatrix().getValues(values);
        // Scaled by 2 about the fingers' midpoint (150, 100).
        assertEquals(2F, values[Matrix.MSCALE_X], 0.01F);
        // Scaling by s about point p maps a translation t to s*t + (1-s)*p: 2*20 - 150 = -110 for
        // x, and 2*30 - 100 = -40 for y.
        assertEquals(20F * 2 - 150, values[Matrix.MTRANS_X], 0.01F);
        assertEquals(30F * 2 - 100, values[Matrix.MTRANS_Y], 0.01F);
    }
}
