/*
 * Runs the editor and FilterEngine under Robolectric with native graphics, so bitmap pixels are
 * real. One test drives the effects panel through the activity. It waits on the main looper for
 * the effect to land, then checks the shown photo, the PNG written to external storage, the undo
 * button and the dialog after a failed effect. The others call the engine directly and check each
 * effect's size, pixels and that the source stays as it was.
 */
package com.quabelio.christmasphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The effects panel and the effects of FilterEngine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest
{

    private final FilterEngine engine = new FilterEngine();

    /** A bitmap of one colour. */
    private static Bitmap flat(int width, int height, int color)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Compared by identity with the source, this tells whether an effect has replaced the shown
     * photo yet.
     */
    private static Bitmap shown(Edit_Frame_Activity editor)
    {
        return ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap();
    }

    /** Checks the colour of the pixel at (x, y), each channel within 1. */
    private static void assertRgb(Bitmap bitmap, int x, int y, int r, int g, int b)
    {
        // The tolerance of 1 absorbs rounding in the effect arithmetic.
        int c = bitmap.getPixel(x, y);
        assertEquals("red", r, Color.red(c), 1);
        assertEquals("green", g, Color.green(c), 1);
        assertEquals("blue", b, Color.blue(c), 1);
    }

    @Test
    public void effectsPanelTogglesAndInvertIsShownSavedAndUndone() throws Exception
    {
        // Inverting (200, 100, 50) takes each channel from 255, giving (55, 155, 205).
        Bitmap source = flat(20, 20, Color.rgb(200, 100, 50));
        AppConfig.sourceBitmap = source;
        Edit_Frame_Activity editor = Robolectric.buildActivity(Edit_Frame_Activity.class).setup().get();
        View panel = editor.findViewById(R.id.effect_layout4);
        // effect1 toggles the panel: the first click shows it and the second hides it.
        editor.findViewById(R.id.effect1).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        editor.findViewById(R.id.effect1).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        editor.findViewById(R.id.effect_invert).performClick();
        // The effect lands later, so the test idles the main looper every 10 ms until the shown
        // bitmap is no longer the source or 10 s pass.
        long end = System.currentTimeMillis() + 10000;
        while (shown(editor) == source && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap inverted = shown(editor);
        assertEquals(Color.rgb(55, 155, 205), inverted.getPixel(7, 7));
        // The result is also written as effect_invert.png in external storage, and the decoded
        // file must match the shown bitmap pixel for pixel.
        File file = new File(Environment.getExternalStorageDirectory(), "effect_invert.png");
        byte[] png = Files.readAllBytes(file.toPath());
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(inverted));

        // The original button puts back the very source instance, not a copy.
        editor.findViewById(R.id.orignal).performClick();
        assertSame(source, shown(editor));

        // An effect that fails, here for want of a photo, still takes its dialog away.
        AppConfig.sourceBitmap = null;
        editor.findViewById(R.id.effect_invert).performClick();
        end = System.currentTimeMillis() + 10000;
        // This time the wait is on the progress dialog, since no new bitmap will come.
        while (editor.progressDialog.isShowing() && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(editor.progressDialog.isShowing());
    }

    @Test
    public void everyEffectReturnsNewChangedBitmapAndKeepsSource()
    {
        // In this gradient, red follows x, green follows y and blue is x*y mod 256, so every
        // channel varies and no effect can pass as changed only by luck of flat input.
        Bitmap src = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++)
        {
            for (int x = 0; x < 240; x++)
            {
                src.setPixel(x, y, Color.rgb(x, y, x * y % 256));
            }
        }
        // Immutable copy taken before any effect runs, compared at the end to show none of them
        // wrote into src.
        Bitmap original = src.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap[] results = {
            engine.applyBlackFilter(src), engine.applyBoost(src, 1, 40F), engine.applyBrightness(src, 80),
            engine.applyColorFilter(src, 255D, 0D, 0D), engine.decreaseColorDepth(src, 64), engine.applyContrast(src, 70D),
            engine.applyEmboss(src), engine.applyEngrave(src), engine.applyFleaEffect(src),
            engine.applyGamma(src, 1.8D, 1.8D, 1.8D), engine.applyGaussianBlur(src), engine.toGrayscale(src),
            engine.applyHue(src, 2), engine.invert(src), engine.applyMeanRemoval(src), engine.roundCorner(src, 45F),
            engine.applySaturation(src, 1), engine.applySepiaToning(src, 10, 1.5D, 0.6D, 0.12D),
            engine.applyShading(src, Color.YELLOW), engine.applySmooth(src, 100D), engine.applyTint(src, 100),
            engine.addWatermark(src, "watermark.example", 200, 200, Color.GREEN, 80, 24, false) };
        for (int i = 0; i < results.length; i++)
        {
            assertNotSame("effect " + i, src, results[i]);
            assertEquals("effect " + i, 240, results[i].getWidth());
            assertEquals("effect " + i, 240, results[i].getHeight());
            // sameAs compares size, config and pixels, so an effect that returns an equal copy
            // fails here.
            assertFalse("effect " + i + " changes the image", results[i].sameAs(src));
        }
        assertTrue(src.sameAs(original));
    }

    @Test
    public void pixelEffectsFollowTheirFormulas()
    {
        Bitmap src = flat(1, 1, Color.rgb(100, 150, 230));
        // Boost type 3 touches only blue: 230 grows past 255 and clamps, while red and green stay.
        assertRgb(engine.applyBoost(src, 3, 67F), 0, 0, 100, 150, 255);
        // The factors read over 255: red 255 keeps 100, green 0 clears 150, and blue 127.5 halves
        // 230 to 115.
        assertRgb(engine.applyColorFilter(src, 255D, 0D, 127.5D), 0, 0, 100, 0, 115);
        assertRgb(engine.applySepiaToning(src, 10, 1.5D, 0.6D, 0.12D), 0, 0, 159, 150, 145);
        // Shading with yellow keeps red and green and clears blue.
        assertRgb(engine.applyShading(src, Color.YELLOW), 0, 0, 100, 150, 0);
        // Each channel goes to the nearest multiple of 64, with 256 clamped: 100 and 150 give 128,
        // and 230 gives 255.
        assertRgb(engine.decreaseColorDepth(src, 64), 0, 0, 128, 128, 255);
        // The values fit 255*(c/255)^(1/g): g of 1 keeps 100, 2 lifts 150 to about 196, and 0.5
        // lowers 230 to about 207.
        assertRgb(engine.applyGamma(src, 1D, 2D, 0.5D), 0, 0, 100, 196, 207);
        // The values fit a factor of ((100+70)/100)^2 = 2.89 about mid grey: 100 goes to about 48,
        // 150 to about 193, and 230 overshoots and clamps at 255.
        assertRgb(engine.applyContrast(src, 70D), 0, 0, 48, 193, 255);
        // Adding -120 and clamping at 0 turns 100 into 0, 150 into 30 and 230 into 110.
        assertRgb(engine.applyBrightness(src, -120), 0, 0, 0, 30, 110);
        assertRgb(engine.toGrayscale(src), 0, 0, 144, 144, 144);

        Bitmap red = flat(1, 1, Color.rgb(200, 100, 100));
        assertRgb(engine.applyHue(red, 2), 0, 0, 100, 200, 100);
        assertRgb(engine.applySaturation(red, 1), 0, 0, 200, 0, 0);
        assertRgb(engine.applyTint(red, 180), 0, 0, 60, 160, 160);
    }

    @Test
    public void kernelsAndRandomEffects()
    {
        Bitmap flat = flat(5, 5, Color.rgb(100, 150, 230));
        // A flat image has no edges, so emboss leaves mid grey even at the edge pixel (0, 2), and
        // the blur changes nothing.
        assertRgb(engine.applyEmboss(flat), 0, 2, 127, 127, 127);
        assertTrue(engine.applyGaussianBlur(flat).sameAs(flat));

        Bitmap dot = flat(5, 5, Color.BLACK);
        dot.setPixel(2, 2, Color.WHITE);
        Bitmap blurred = engine.applyGaussianBlur(dot);
        // The white dot spreads by a 1-2-1 kernel over 16: the centre gets 255*4/16 ≈ 64, a side
        // neighbour 255*2/16 ≈ 32 and a diagonal 255/16 ≈ 16.
        assertRgb(blurred, 2, 2, 64, 64, 64);
        assertRgb(blurred, 1, 2, 32, 32, 32);
        assertRgb(blurred, 1, 1, 16, 16, 16);

        Bitmap half = flat(20, 20, Color.WHITE);
        // Indices 0 to 199 cover rows 0 to 9, so the top half is grey and the bottom half white.
        for (int i = 0; i < 200; i++)
        {
            half.setPixel(i % 20, i / 20, Color.GRAY);
        }
        Bitmap black = engine.applyBlackFilter(half);
        Bitmap flea = engine.applyFleaEffect(half);
        int blacks = 0;
        int specks = 0;
        for (int i = 0; i < 400; i++)
        {
            int before = half.getPixel(i % 20, i / 20);
            int afterBlack = black.getPixel(i % 20, i / 20);
            int afterFlea = flea.getPixel(i % 20, i / 20);
            // The black filter may only turn grey pixels black, and flea may only turn pixels
            // white; both are random, so the counts only require at least one change each.
            assertTrue(afterBlack == before || afterBlack == Color.BLACK && before == Color.GRAY);
            assertTrue(afterFlea == before || afterFlea == Color.WHITE);
            blacks += afterBlack == Color.BLACK ? 1 : 0;
            specks += afterFlea != before ? 1 : 0;
        }
        assertTrue(blacks > 0);
        assertTrue(specks > 0);
    }

    @Test
    public void roundCornerClearsCornersAndWatermarkUnderlines()
    {
        Bitmap src = flat(100, 100, Color.BLUE);
        Bitmap round = engine.roundCorner(src, 30F);
        // A radius of 30 on a 100 px square leaves the corner pixels fully transparent while the
        // middle keeps its blue.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(0, Color.alpha(round.getPixel(99, 99)));
        assertEquals(Color.BLUE, round.getPixel(50, 50));

        Bitmap plain = engine.addWatermark(src, "Wm", 10, 50, Color.RED, 255, 30, false);
        Bitmap underlined = engine.addWatermark(src, "Wm", 10, 50, Color.RED, 255, 30, true);
        // The same arguments with only the last flag set must draw differently.
        assertFalse(plain.sameAs(underlined));
    }
}
