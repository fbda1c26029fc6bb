package com.quabelio.christmasphotoeditor;

import android.graphics.Bitmap;

/**
 * Settings and state shared by the screens: the picture being edited, where saves go, the fonts
 * and the links of the menu.
 */
public class AppConfig
{

    /**
     * The picture being edited, set by the pick and replaced by the crop.
     */
    public static Bitmap sourceBitmap;
    /**
     * Folder under external storage that saved frames go to.
     */
    public static String folderName = "ChristmasPhotoEditor";
    /**
     * Full path of the last saved frame, shown by Save_PreViewActivity.
     */
    public static String savedImagePath;
    public static String toolbarFontPath = "fonts/DejaVuSerif-Bold.ttf";
    public static String shareMessage = "Make Christmas photo frames with this app: ";
    public static String storeUrl = "market://details?id=com.quabelio.christmasphotoeditor";
    public static String moreAppsUrl = "market://search?q=photo+frames";
    /**
     * Font asset paths offered in the text dialog, one grid cell each.
     */
    public static String[] textStyles = new String[]
    {
        "fonts/DejaVuSans.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSansMono.ttf",
        "fonts/DejaVuSerif-Bold.ttf"
    };
}
