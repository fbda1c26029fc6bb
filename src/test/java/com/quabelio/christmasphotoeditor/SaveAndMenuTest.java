/*
 * Checks what the done button, the first interstitial and the options menu lead to, opening the
 * editor through FlowTest.openEditor. Saving runs in the background, so the tests poll the main
 * looper every 50 ms, up to 200 times, for the next activity or a toast. They then read the file
 * named by AppConfig.savedImagePath, the next started activity and the latest toast.
 */
package com.quabelio.christmasphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Save, the save screen, the menu and the ads flow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndMenuTest
{

    /** Taps done and waits for SaveImageTask to open the next screen; returns its intent. */
    private static Intent save(Edit_Frame_Activity editor) throws InterruptedException
    {
        // Waits up to 10 s (200 rounds of 50 ms); each round idles the main looper first so
        // results posted back to it run.
        editor.findViewById(R.id.iv_done).performClick();
        for (int i = 0; i < 200; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(editor).getNextStartedActivity();
            if (next != null)
            {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the save did not finish");
    }

    /**
     * Finds the sticker in the output without knowing which pixels it covers.
     */
    private static boolean holds(Bitmap bitmap, int color)
    {
        for (int y = 0; y < bitmap.getHeight(); y++)
        {
            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                if (bitmap.getPixel(x, y) == color)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void doneSavesPhotoFrameAndStickerAndShowsThem() throws Exception
    {
        Bitmap source = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(10, 20, 30));
        Edit_Frame_Activity editor = FlowTest.openEditor(source);
        editor.findViewById(R.id.frame3).performClick();
        Edit_Frame_Activity.stickerLayout.addStickerResource(R.drawable.sticker1);
        boolean[] drawnOffMainThread = {false};
        ((FrameLayout) editor.findViewById(R.id.main_frm)).addView(new View(editor)
        {
            @Override
            protected void onDraw(Canvas canvas)
            {
                // The probe records any draw off the main looper, which would happen if the save
                // drew the frame's views on its background thread.
                drawnOffMainThread[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        }, 1, 1);
        // Lets layout and the frame and sticker settle before saving.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = save(editor);
        assertFalse("the frame's views are drawn on the main thread alone", drawnOffMainThread[0]);
        assertEquals(Save_PreViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        File saved = new File(AppConfig.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName), saved.getParentFile());
        Bitmap frame = BitmapFactory.decodeFile(saved.getPath());
        // The saved frame is a square as wide as the screen in pixels.
        int side = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, frame.getWidth());
        assertEquals(side, frame.getHeight());
        Bitmap frame3 = BitmapFactory.decodeResource(editor.getResources(), R.mipmap.christ3);
        // Pixel (0, 60) of christ3 must show at the left edge halfway down, so the frame image is
        // drawn into the output.
        assertEquals(frame3.getPixel(0, 60), frame.getPixel(0, side / 2));
        // An eighth in from the top-left corner the photo's own colour must show through the
        // frame.
        assertEquals(Color.rgb(10, 20, 30), frame.getPixel(side / 8, side / 8));
        // Pixel (48, 48) of the sticker image must appear somewhere in the output.
        assertTrue(holds(frame, BitmapFactory.decodeResource(editor.getResources(), R.drawable.sticker1).getPixel(48, 48)));

        Save_PreViewActivity preview = Robolectric.buildActivity(Save_PreViewActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.saved_image)).getDrawable()).getBitmap();
        // The save screen must show exactly the saved pixels.
        assertTrue(shown.sameAs(frame));

        // A second save picks a new file name and keeps the first file.
        save(editor);
        assertNotEquals(saved.getPath(), AppConfig.savedImagePath);
        assertTrue(saved.exists() && new File(AppConfig.savedImagePath).exists());
    }

    @Test
    public void doneThatCannotWriteSaysSoAndStays() throws Exception
    {
        Edit_Frame_Activity editor = FlowTest.openEditor(null);
        // A file where the app's folder belongs leaves nowhere to write the frame.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).createNewFile());
        // Cleared, so the null check below shows that a failed save leaves the path unset.
        AppConfig.savedImagePath = null;
        editor.findViewById(R.id.iv_done).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A failed write shows this toast, starts no screen and does not finish the editor.
        assertEquals("Unable to save the frame", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(AppConfig.savedImagePath);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void firstInterstitialClosingOpensTheSaveScreen()
    {
        Edit_Frame_Activity editor = FlowTest.openEditor(null);
        // Closing the first interstitial opens the save screen by itself, with no save in between.
        new FirstInterstitialListener(editor).onAdClosed();
        assertEquals(Save_PreViewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void menuSharesOpensStoreLinksAndGoesHome()
    {
        Edit_Frame_Activity editor = FlowTest.openEditor(null);
        shadowOf(editor).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the share message followed by the store url.
        assertEquals(AppConfig.shareMessage + AppConfig.storeUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(editor).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppConfig.storeUrl, rate.getDataString());

        shadowOf(editor).clickMenuItem(R.id.moreapp);
        assertEquals(AppConfig.moreAppsUrl, shadowOf(editor).getNextStartedActivity().getDataString());
        // From here Robolectric refuses activities that no installed app resolves, so the second
        // tap takes the not-found path and shows the toast.
        shadowOf(editor.getApplication()).checkActivities(true);
        shadowOf(editor).clickMenuItem(R.id.moreapp);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // The up button returns to the start screen and finishes the editor.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertEquals(StartActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
