package com.quabelio.christmasphotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import java.util.Random;

/**
 * The image effects of the effects panel. Every method leaves its source as it is and returns a
 * new ARGB_8888 bitmap of the same size.
 */
public class FilterEngine
{

    /**
     * Maps one colour value (0..255) of a channel (0 red, 1 green, 2 blue) to its new value.
     */
    private interface ChannelMap
    {
        double map(int channel, int value);
    }

    /**
     * Maps one ARGB pixel to its new ARGB pixel.
     */
    private interface PixelMap
    {
        int map(int color);
    }

    /**
     * Changes an HSV triple (hue, saturation, value) in place.
     */
    private interface HsvChange
    {
        void change(float[] hsv);
    }

    private final Random random = new Random();

    /**
     * Turns a pixel black when its mean brightness is below a random threshold, so dark pixels
     * turn black more often than light ones.
     */
    public Bitmap applyBlackFilter(Bitmap src)
    {
        return mapPixels(src, c -> (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < random.nextInt(256) ? c & 0xFF000000 : c);
    }

    /**
     * Multiplies one channel (type 1 red, 2 green, 3 blue) by 1 + percent / 100.
     */
    public Bitmap applyBoost(Bitmap src, int type, float percent)
    {
        return mapChannels(src, (channel, v) -> channel == type - 1 ? v * (1 + percent / 100) : v);
    }

    /**
     * Adds value to each colour channel.
     */
    public Bitmap applyBrightness(Bitmap src, int value)
    {
        return mapChannels(src, (channel, v) -> v + value);
    }

    /**
     * Scales each channel by its given value over 255 (255, 0, 0 keeps only red).
     */
    public Bitmap applyColorFilter(Bitmap src, double red, double green, double blue)
    {
        double[] scale = { red / 255, green / 255, blue / 255 };
        return mapChannels(src, (channel, v) -> v * scale[channel]);
    }

    /**
     * Rounds each channel to the nearest multiple of step (at most 255), leaving fewer colours.
     */
    public Bitmap decreaseColorDepth(Bitmap src, int step)
    {
        return mapChannels(src, (channel, v) -> Math.round(v / (double) step) * step);
    }

    /**
     * Standard contrast: each channel spread around the middle grey by ((100 + value) / 100)^2.
     */
    public Bitmap applyContrast(Bitmap src, double value)
    {
        double factor = Math.pow((100 + value) / 100, 2);
        return mapChannels(src, (channel, v) -> ((v / 255.0 - 0.5) * factor + 0.5) * 255);
    }

    /**
     * Emboss: a 3x3 relief kernel over a mid-grey base.
     */
    public Bitmap applyEmboss(Bitmap src)
    {
        return convolve(src, new double[] { -1, 0, -1, 0, 4, 0, -1, 0, -1 }, 1, 127);
    }

    /**
     * Engrave: a diagonal 3x3 relief kernel over a mid-grey base.
     */
    public Bitmap applyEngrave(Bitmap src)
    {
        return convolve(src, new double[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 127);
    }

    /**
     * Flea: about one pixel in ten turns into a white speck.
     */
    public Bitmap applyFleaEffect(Bitmap src)
    {
        return mapPixels(src, c -> random.nextInt(10) == 0 ? c | 0x00FFFFFF : c);
    }

    /**
     * Per-channel gamma correction 255 * (c / 255)^(1 / gamma).
     */
    public Bitmap applyGamma(Bitmap src, double red, double green, double blue)
    {
        double[] gamma = { red, green, blue };
        return mapChannels(src, (channel, v) -> 255 * Math.pow(v / 255.0, 1 / gamma[channel]));
    }

    /**
     * Gaussian blur with the 3x3 kernel 1-2-1 / 2-4-2 / 1-2-1 over 16.
     */
    public Bitmap applyGaussianBlur(Bitmap src)
    {
        return convolve(src, new double[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 }, 16, 0);
    }

    /**
     * Grey by luminance (0.299 red + 0.587 green + 0.114 blue).
     */
    public Bitmap toGrayscale(Bitmap src)
    {
        return mapPixels(src, c -> argb(c, luminance(c), luminance(c), luminance(c)));
    }

    /**
     * Turns every hue round the colour wheel by level sixths of a turn (60 degrees each).
     */
    public Bitmap applyHue(Bitmap src, int level)
    {
        return mapHsv(src, hsv -> hsv[0] = (hsv[0] + 60 * level) % 360);
    }

    /**
     * The negative: each channel becomes 255 minus itself.
     */
    public Bitmap invert(Bitmap src)
    {
        return mapChannels(src, (channel, v) -> 255 - v);
    }

    /**
     * Mean removal (sharpen): -1 all round, 9 in the centre.
     */
    public Bitmap applyMeanRemoval(Bitmap src)
    {
        return convolve(src, new double[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 1, 0);
    }

    /**
     * The image clipped to a rectangle with corners of the given radius; the corners are
     * transparent.
     */
    public Bitmap roundCorner(Bitmap src, float radius)
    {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
        return result;
    }

    /**
     * Multiplies every saturation by 1 + level (at most full saturation).
     */
    public Bitmap applySaturation(Bitmap src, int level)
    {
        return mapHsv(src, hsv -> hsv[1] = Math.min(1, hsv[1] * (1 + level)));
    }

    /**
     * Sepia toning: the grey (luminance) of each pixel plus depth times the factor of each
     * channel.
     */
    public Bitmap applySepiaToning(Bitmap src, int depth, double red, double green, double blue)
    {
        return mapPixels(src, c -> argb(c, luminance(c) + depth * red, luminance(c) + depth * green, luminance(c) + depth * blue));
    }

    /**
     * Shading: each pixel's colour ANDed with the shading colour; alpha kept.
     */
    public Bitmap applyShading(Bitmap src, int shadingColor)
    {
        return mapPixels(src, c -> c & (shadingColor | 0xFF000000));
    }

    /**
     * Smooth: a 3x3 average of the neighbours with value as the centre weight.
     */
    public Bitmap applySmooth(Bitmap src, double value)
    {
        return convolve(src, new double[] { 1, 1, 1, 1, value, 1, 1, 1, 1 }, value + 8, 0);
    }

    /**
     * Tint: turns the colour of each pixel by degree degrees in YIQ space, keeping its
     * luminance (greys stay grey).
     */
    public Bitmap applyTint(Bitmap src, int degree)
    {
        double cos = Math.cos(Math.toRadians(degree));
        double sin = Math.sin(Math.toRadians(degree));
        return mapPixels(src, c ->
        {
            int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            double y = luminance(c);
            double i0 = 0.596 * r - 0.274 * g - 0.322 * b, q0 = 0.211 * r - 0.523 * g + 0.312 * b;
            double i = i0 * cos - q0 * sin, q = i0 * sin + q0 * cos;
            return argb(c, y + 0.956 * i + 0.621 * q, y - 0.272 * i - 0.647 * q, y - 1.106 * i + 1.703 * q);
        });
    }

    /**
     * The image with text drawn at (x, y) in the given colour, alpha (0..255) and text size,
     * underlined when asked.
     */
    public Bitmap addWatermark(Bitmap src, String watermark, int x, int y, int color, int alpha, int size, boolean underline)
    {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setTextSize(size);
        paint.setUnderlineText(underline);
        canvas.drawText(watermark, x, y, paint);
        return result;
    }

    /**
     * Luminance (0.299 red + 0.587 green + 0.114 blue) of an ARGB pixel.
     */
    private static double luminance(int c)
    {
        return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
    }

    /**
     * The pixel with the alpha of c and the given channels, each rounded and clamped to 0..255.
     */
    private static int argb(int c, double r, double g, double b)
    {
        return Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b));
    }

    private static int clamp(double v)
    {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /**
     * The ARGB pixels of src, row by row.
     */
    private static int[] pixelsOf(Bitmap src)
    {
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return pixels;
    }

    /**
     * A new ARGB_8888 bitmap of src's size holding pixels.
     */
    private static Bitmap bitmapOf(Bitmap src, int[] pixels)
    {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return result;
    }

    /**
     * A new bitmap with every pixel of src passed through map.
     */
    private static Bitmap mapPixels(Bitmap src, PixelMap map)
    {
        int[] pixels = pixelsOf(src);
        for (int i = 0; i < pixels.length; i++)
        {
            pixels[i] = map.map(pixels[i]);
        }
        return bitmapOf(src, pixels);
    }

    /**
     * A new bitmap with each colour channel mapped through a 256-entry table built from map
     * (clamped); alpha kept.
     */
    private static Bitmap mapChannels(Bitmap src, ChannelMap map)
    {
        int[][] table = new int[3][256];
        for (int channel = 0; channel < 3; channel++)
        {
            for (int v = 0; v < 256; v++)
            {
                table[channel][v] = clamp(map.map(channel, v));
            }
        }
        return mapPixels(src, c -> Color.argb(Color.alpha(c), table[0][Color.red(c)], table[1][Color.green(c)], table[2][Color.blue(c)]));
    }

    /**
     * A new bitmap with the HSV values (hue, saturation, value) of each pixel changed in place
     * by change; alpha kept.
     */
    private static Bitmap mapHsv(Bitmap src, HsvChange change)
    {
        return mapPixels(src, c ->
        {
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            change.change(hsv);
            return Color.HSVToColor(Color.alpha(c), hsv);
        });
    }

    /**
     * 3x3 convolution: each channel becomes the kernel-weighted sum of its neighbours divided by
     * factor plus offset, clamped; edge pixels repeat the nearest row or column; alpha kept.
     */
    private static Bitmap convolve(Bitmap src, double[] kernel, double factor, double offset)
    {
        int width = src.getWidth(), height = src.getHeight();
        int[] in = pixelsOf(src);
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                double r = 0, g = 0, b = 0;
                for (int k = 0; k < 9; k++)
                {
                    int px = Math.min(width - 1, Math.max(0, x + k % 3 - 1));
                    int py = Math.min(height - 1, Math.max(0, y + k / 3 - 1));
                    int c = in[py * width + px];
                    r += kernel[k] * Color.red(c);
                    g += kernel[k] * Color.green(c);
                    b += kernel[k] * Color.blue(c);
                }
                out[y * width + x] = argb(in[y * width + x], r / factor + offset, g / factor + offset, b / factor + offset);
            }
        }
        return bitmapOf(src, out);
    }
}
