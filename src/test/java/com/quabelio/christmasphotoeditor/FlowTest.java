/*
 * Walks the screens under Robolectric: the start screen's pick button, the crop screen's done
 * button, the editor's first layout, its camera button and its back key. AppConfig.sourceBitmap
 * carries the photo between screens, so each test sets or clears it before building an activity
 * and reads it afterwards. Started activities are read back from the shadow rather than launched.
 */
package com.quabelio.christmasphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The way in and out of the editor: start, crop, editor, change photo, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlowTest
{

    /** Answers the pending image chooser of activity with a picture (the host decodes any uri). */
    private static void pickPhoto(Activity activity, int requestCode)
    {
        // The chooser is the next activity started for a result; its request code must match, and
        // the real pick request travels in its EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Cleared first, so the non-null check below proves the result itself loaded a photo.
        AppConfig.sourceBitmap = null;
        // Replies as the chooser would, with RESULT_OK and a content uri as the data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
        assertNotNull(AppConfig.sourceBitmap);
        assertEquals(CropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Shared with SaveAndMenuTest: sets the photo, then builds the editor through create, start
     * and resume. A null source opens it with no photo.
     */
    static Edit_Frame_Activity openEditor(Bitmap source)
    {
        AppConfig.sourceBitmap = source;
        return Robolectric.buildActivity(Edit_Frame_Activity.class).setup().get();
    }

    @Test
    public void startPicksPhotoAndOpensCrop()
    {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.pick_photo).performClick();
        pickPhoto(start, 1);
    }

    @Test
    public void cropKeepsCentredSquareAndOpensEditor()
    {
        // In this 30 by 10 source the centred square is columns 10 to 19, so the green pixel at
        // (10, 0) is its top-left and the red one at (19, 9) its bottom-right.
        Bitmap source = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        source.setPixel(10, 0, Color.GREEN);
        source.setPixel(19, 9, Color.RED);
        AppConfig.sourceBitmap = source;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(R.id.crop_done).performClick();
        // The square comes out scaled to the screen width on both sides, with the marker pixels on
        // its corners.
        int side = crop.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, AppConfig.sourceBitmap.getWidth());
        assertEquals(side, AppConfig.sourceBitmap.getHeight());
        assertEquals(Color.GREEN, AppConfig.sourceBitmap.getPixel(0, 0));
        assertEquals(Color.RED, AppConfig.sourceBitmap.getPixel(side - 1, side - 1));
        assertEquals(Edit_Frame_Activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // With no photo, the done button still opens the editor.
        AppConfig.sourceBitmap = null;
        crop.findViewById(R.id.crop_done).performClick();
        assertEquals(Edit_Frame_Activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorOpensWithToolbarPhotoFrameAndPanelsHidden()
    {
        Bitmap source = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Edit_Frame_Activity editor = openEditor(source);
        ActionBar bar = editor.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(((android.widget.TextView) editor.findViewById(R.id.toolbar_title)).getTypeface());
        assertSame(source, ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap());
        assertNotNull(((ImageView) editor.findViewById(R.id.iv_frm)).getDrawable());
        // Every option panel starts hidden.
        for (int id : new int[] { R.id.effect_layout4, R.id.llSeek, R.id.llSeekBright, R.id.llSeekColor, R.id.llSeekOpacity, R.id.llFrameList })
        {
            assertEquals(View.GONE, editor.findViewById(id).getVisibility());
        }
    }

    @Test
    public void cameraButtonPicksNewPhotoAndOpensCrop()
    {
        // The camera button needs no photo and uses request code 1, as the start screen does.
        Edit_Frame_Activity editor = openEditor(null);
        editor.findViewById(R.id.iv_camera).performClick();
        pickPhoto(editor, 1);
    }

    @Test
    public void backOpensCropAndFinishes()
    {
        Edit_Frame_Activity editor = openEditor(null);
        // Back opens crop rather than just closing, and the editor finishes itself.
        editor.onBackPressed();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
