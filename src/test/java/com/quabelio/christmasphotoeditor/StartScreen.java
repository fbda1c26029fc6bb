/*
 * Runs StartActivity through its whole start-up on a fixed 360x640dp xhdpi screen, paints its
 * window into a bitmap with native graphics and saves that as a PNG. It asserts nothing, so it
 * passes whenever the image is written.
 */
package com.quabelio.christmasphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host part (not a test): launches StartActivity, the launcher, under
 * Robolectric and writes its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen
{

    @Test
    public void writeScreen() throws Exception
    {
        // setup() takes the activity through create, start and resume, so the decor view is laid
        // out at the configured size: 360dp by 640dp at xhdpi's 2x gives 720 by 1280 pixels.
        View screen = Robolectric.buildActivity(StartActivity.class).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png"))
        {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
