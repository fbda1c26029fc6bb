package com.quabelio.christmasphotoeditor;

import android.graphics.Bitmap;

/**
 * SKELETON: the image effects of the effects panel.
 */
public class FilterEngine
{

    public Bitmap applyBlackFilter(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyBoost(Bitmap src, int type, float percent)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyBrightness(Bitmap src, int value)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyColorFilter(Bitmap src, double red, double green, double blue)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap decreaseColorDepth(Bitmap src, int bitOffset)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyContrast(Bitmap src, double value)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyEmboss(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyEngrave(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyFleaEffect(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyGamma(Bitmap src, double red, double green, double blue)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyGaussianBlur(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap toGrayscale(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyHue(Bitmap src, int level)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap invert(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyMeanRemoval(Bitmap src)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap roundCorner(Bitmap src, float round)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applySaturation(Bitmap src, int level)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applySepiaToning(Bitmap src, int depth, double red, double green, double blue)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyShading(Bitmap src, int shadingColor)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applySmooth(Bitmap src, double value)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap applyTint(Bitmap src, int degree)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }

    public Bitmap addWatermark(Bitmap src, String watermark, int x, int y, int color, int alpha, int size, boolean underline)
    {
        return src.copy(Bitmap.Config.ARGB_8888, true); // SKELETON
    }
}
