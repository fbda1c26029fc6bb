/*
 * Runs the photo editing screen: it shows the bitmap held in AppConfig.sourceBitmap inside a
 * square frame area with a frame overlay, and lets the user flip, rotate, add stickers and text,
 * change frames and apply one of 31 effects. onCreate binds the views and listeners, and onClick
 * switches which tool panel is visible, hiding the others first. An effect button goes through
 * FilteronClick, which opens a shared spinner and starts one AsyncTask for that effect; the task
 * filters AppConfig.sourceBitmap, shows the result in photoView and writes it to a PNG whose name
 * is fixed for that effect. Saving is done by SaveImageTask, which captures the frame layout with
 * saveFrameLayoutAsImage on the main thread, has the file scanned, records its path in
 * AppConfig.savedImagePath, then shows an interstitial or opens the save preview. State that
 * outlives the activity sits in AppConfig and in static fields such as stickerLayout and the two
 * bitmap lists, which onCreate resets.
 */
package com.quabelio.christmasphotoeditor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quabelio.christmasphotoeditor.touch.ImageTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import sticker.StickerLayout;

/**
 * Registered in onCreate as the click listener for nine bottom-bar buttons, which onClick tells
 * apart by view id. The frame thumbnails, the done button and the three seek bars each get a
 * separate listener object, and that object is handed this activity.
 */
public class Edit_Frame_Activity extends AppCompatActivity
implements View.OnClickListener
{


    /**
     * Capture left over from the previous saveFrameLayoutAsImage call. It is kept only until that
     * method has made the new capture and can recycle the old one.
     */
    private Bitmap previousBitmap;
    /**
     * Newest capture of the frame layout and the value that saveFrameLayoutAsImage returns. It is
     * set to null when a save fails, so a null here right after a save means nothing was written.
     */
    private Bitmap currentBitmap;
    RelativeLayout mainLayout;
    /**
     * 0 while the effect panel is closed by the effect1 case and 1 after that case has opened it.
     * The same case reads this value to choose between its opening branch and its closing branch.
     */
    int effectLayoutState;
    int effectSubState;
    int frameListVisible;
    public ImageView photoView;
    RelativeLayout mainRelativeLayout;
    int effectIndex;
    /**
     * Static, so every instance of the editor shares one value and it survives the activity.
     * addSticker passes it to stickerLayout, so it must be set before that call.
     */
    public static Bitmap stickerBitmap;
    TextView contrastPercentText; // displays contrast percentage
    LinearLayout cameraButtonLayout, rotateButtonLayout, galleryButtonLayout;
    private LinearLayout textButtonLayout, flipButtonLayout, stickerButtonLayout, contrastButtonLayout, doneButtonLayout, opacityButtonLayout;
    private LinearLayout seekContrastLayout,seekOpacityLayout,seekColorLayout,seekBrightLayout,frameListLayout;
    private FrameLayout mainFrame;
    /**
     * Raised by one in updateClickCounter on the main-frame, gallery, flip, rotate, contrast,
     * colour-filter and opacity presses. A main-frame tap counts twice because that case runs on
     * into the gallery case. onCreate resets it to 0.
     */
    private int clickCount;
    /**
     * Starts at -1, which lies outside the indexes 0 to 24 of frameResIds.
     */
    int selectedFrameIndex;
    int frameStyle;
    int contrastValue;
    /**
     * Decides what the next flip press does. 1 shows a mirrored copy of the source and stores 0; 0
     * puts the plain source back and stores 1.
     */
    int flipState;
    int brightnessValue;
    int colorValue;
    /**
     * Both lists are static, so their bitmaps outlive the activity until the next onCreate clears
     * them. Every new editor therefore starts with both lists empty.
     */
    public static ArrayList<Bitmap> cachedBitmaps = new ArrayList();
    public static ArrayList<Bitmap> redoBitmaps = new ArrayList();
    LinearLayout effectLayout;
    Animation slideInLeftAnim, slideInRightAnim;
     public static int pendingIndex;
    /**
     * One spinner shared by every filter task. FilteronClick stores the dialog it opens here, and
     * the task's onPostExecute dismisses whatever this field holds at that moment.
     */
    ProgressDialog progressDialog;
    private LinearLayout colorFilterButtonLayout;
    private Context mediaContext;
    private Resources resources;
    private Display display;
    private int displayWidth;
    private Context activityContext;
    private AdView adView;
    public static int unusedCounter;
     /**
      * Replaced by a new object each time loadInterstitialAd runs, so the listener set in onCreate
      * lasts only until the first text, gallery or opacity press. showInterstitialThenSave shows
      * whichever object is current.
      */
     InterstitialAd interstitialAd;
    /**
     * The second and third ads are built once in onCreate, each with its own listener. They are
     * shown through showSecondInterstitial and showThirdInterstitial.
     */
    private InterstitialAd interstitialAdTwo;
    private InterstitialAd interstitialAdThree;
    /**
     * Request code 1. It is used when the chooser starts and again in onActivityResult, to send
     * that result on to loadPickedImage.
     */
    private int imagePickRequestCode;
    /**
     * Image Uri taken from a request-2 result in onActivityResult. startCropIntent takes no
     * parameter and reads the Uri from this field.
     */
    private Uri imageUri;

     ImageView frameImageView;
     /**
      * Twenty-five frame drawables, with index i holding christ(i + 1). onCreate puts index 0
      * (christ1) into the overlay before any thumbnail is tapped.
      */
     Integer[] frameResIds = new Integer[]{
            R.mipmap.christ1, R.mipmap.christ2, R.mipmap.christ3,
            R.mipmap.christ4, R.mipmap.christ5, R.mipmap.christ6,
            R.mipmap.christ7, R.mipmap.christ8, R.mipmap.christ9,
            R.mipmap.christ10, R.mipmap.christ11, R.mipmap.christ12,
            R.mipmap.christ13, R.mipmap.christ14, R.mipmap.christ15,
            R.mipmap.christ16, R.mipmap.christ17, R.mipmap.christ18,
            R.mipmap.christ19, R.mipmap.christ20, R.mipmap.christ21,
            R.mipmap.christ22, R.mipmap.christ23, R.mipmap.christ24,
            R.mipmap.christ25};
    ImageView frame1View;
    ImageView frame8View;
    ImageView frame9View;
    ImageView frame10View;
    ImageView frame11View;
    ImageView frame12View;
    ImageView frame13View;
    ImageView frame14View;
    ImageView frame15View;
    ImageView frame16View;
    ImageView frame2View;
    ImageView frame17View;
    ImageView frame18View;
    ImageView frame19View;
    ImageView frame3View;
    ImageView frame20View;
    ImageView frame21View;
    ImageView frame22View;
    ImageView frame4View;
    ImageView frame5View;
    ImageView frame23View;
    final int defaultSpanX;
    final int defaultSpanY;
    ImageView frame24View;
    ImageView frame6View;
    ImageView frame25View;
    ImageView frame7View;
    float scaleFactor;
    /**
     * Created once per activity in the constructor. Every filter task uses it, from the background
     * thread and from the main thread.
     */
    FilterEngine filterEngine;
/**
 * Static, so the most recently created editor sets it for every reader, including addSticker and
 * the sticker branch of onActivityResult. It stays null until an onCreate binds it.
 */
static StickerLayout stickerLayout;
    /**
     * Field defaults that hold before onCreate runs. flipState 1 makes the first flip press mirror
     * the photo, the three slider values start at 0, and no frame index is selected yet.
     */
    public Edit_Frame_Activity(){
        defaultSpanX = 3;
        defaultSpanY = 2;
        flipState = 1;
        frameStyle = 1;
        contrastValue = 0;
        brightnessValue = 0;
        colorValue = 0;
        frameListVisible = 0;
        effectLayoutState = 0;
        effectSubState = 0;
        selectedFrameIndex = -1;
        filterEngine = new FilterEngine();
        imagePickRequestCode = 1;
        currentBitmap = null;
        previousBitmap = null;

    }

    /**
     * Requests one banner for adView. onCreate calls it only when hasNetworkConnection is true and
     * catches any exception it throws.
     */
    private void loadBannerAd()
    {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns a new bitmap with contrast scaled about mid-grey by 1 + contrast. The input bitmap is
     * left as it is.
     */
    public Bitmap adjustContrast(Bitmap bitmap, float contrast)
    {
        // Worked example: contrast = 0.5 gives scale = 1.5 and offset = (-0.75 + 0.5) * 255 =
        // -63.75, so each colour channel c becomes 1.5c - 63.75. Mid-grey 127.5 maps to itself.
        // contrast = 0 gives the identity (scale = 1, offset = 0). contrast = -1 gives scale = 0
        // and offset = 127.5, which makes every pixel flat mid-grey.
        float scale = contrast + 1F;
        float offset = (-0.5F * scale + 0.5F) * 255F;
        float[] colorTransform = new float[20];
        // ColorMatrix is 4x5 row-major: rows R, G, B, A and columns r, g, b, a, offset. Entries 0,
        // 6 and 12 scale each channel, and entries 4, 9 and 14 add the offset.
        colorTransform[0] = scale;
        colorTransform[1] = 0.0F;
        colorTransform[2] = 0.0F;
        colorTransform[3] = 0.0F;
        colorTransform[4] = offset;
        colorTransform[5] = 0.0F;
        colorTransform[6] = scale;
        colorTransform[7] = 0.0F;
        colorTransform[8] = 0.0F;
        colorTransform[9] = offset;
        colorTransform[10] = 0.0F;
        colorTransform[11] = 0.0F;
        colorTransform[12] = scale;
        colorTransform[13] = 0.0F;
        colorTransform[14] = offset;
        colorTransform[15] = 0.0F;
        colorTransform[16] = 0.0F;
        colorTransform[17] = 0.0F;
        // Entry 18 passes alpha straight through and entry 19 adds nothing to it, so transparent
        // pixels stay transparent at any contrast.
        colorTransform[18] = 1.0F;
        colorTransform[19] = 0.0F;
        ColorMatrix colorMatrix = new ColorMatrix(colorTransform);
        // The output copies the input's size and config, and the destination rectangle covers all
        // of it. The bitmap is therefore drawn one to one, and only the colour filter changes
        // pixels.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        RectF destRect = new RectF();
        destRect.set(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // A null source rectangle means the whole input is drawn. The Paint carries the matrix as
        // its colour filter.
        canvas.drawBitmap(bitmap, null, destRect, paint);
        return resultBitmap;
    }

    /**
     * Adds stickerBitmap to stickerLayout. Both are static and must be set first: stickerLayout by
     * onCreate, and stickerBitmap by the code that calls this method.
     */
    final void addSticker()
    {
        stickerLayout.addStickerBitmap(stickerBitmap);
    }

    /**
     * Captures mainFrame (or any frame layout) as it is drawn and writes it as PNG to the full
     * path. Returns the capture, or null when the file could not be written.
     */
    public Bitmap saveFrameLayoutAsImage(FrameLayout frameLayout, String path)
    {
        // The cache has to be enabled and built before getDrawingCache can return the pixels of
        // the layout and everything drawn inside it.
        frameLayout.setDrawingCacheEnabled(true);
        frameLayout.buildDrawingCache();
        // The earlier return value moves here and is recycled further down, so a bitmap returned
        // by one call must not be used after the next call. Trace: on the first call previous is
        // null; on the second call previous is the first copy, which is recycled once the second
        // copy exists.
        previousBitmap = currentBitmap;
        // The drawing cache bitmap belongs to the view, and the destroyDrawingCache call in
        // finally recycles it, so a copy of it is what is written and returned.
        currentBitmap = frameLayout.getDrawingCache();
        try
        {
            // If the view gave no cache bitmap, this copy throws on null, and the catch turns the
            // whole call into a null result.
            currentBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
            // Only the AppConfig.folderName folder under external storage is created. The path
            // argument must therefore lie in that folder or in a folder that already exists;
            // SaveImageTask passes a path inside it.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + AppConfig.folderName + File.separator);
            // The boolean result is not checked. When the folder cannot be made, opening the
            // stream throws and the catch returns null.
            file.mkdirs();
            FileOutputStream fileoutputstream = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 does not change the output.
            currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
            fileoutputstream.flush();
            fileoutputstream.close();
        }
        catch (Exception exception)
        {
            // Nothing was saved: null tells the caller so.
            currentBitmap = null;
        }
        finally
        {
            // Runs after success and after failure alike, so the layout never keeps its cache
            // between captures.
            frameLayout.destroyDrawingCache();
        }
        // The identity test stops the bitmap being returned from being recycled. After a failure
        // currentBitmap is null, so the earlier capture is still released.
        if (previousBitmap != null && previousBitmap != currentBitmap && !previousBitmap.isRecycled())
        {
            previousBitmap.recycle();
            previousBitmap = null;
        }
        // Only asks the runtime to reclaim memory, such as the capture just recycled; the call
        // guarantees nothing.
        System.gc();
        return currentBitmap;
    }

    /**
     * Returns a new bitmap of the same size and config with the hue turned by angle, which is
     * taken as radians. The source bitmap is only read.
     */
    public Bitmap hueRotate(Bitmap sourceBitmap, float angle)
    {
        // the angle is used as radians
        double hueRadians = angle;

        // At angle 0, cos is 1 and sin is 0. The diagonal entries then become 0.213 + 0.787 = 1,
        // 0.715 + 0.285 = 1 and 0.072 + 0.928 = 1, and every other colour entry becomes 0, which
        // is the identity. 2π gives the same result, and a value such as 180 meant as degrees is
        // taken as 180 radians.
        float cosHue = (float) Math.cos(hueRadians);
        float sinHue = (float) Math.sin(hueRadians);

        float[] colorTransform = new float[25];
        // Each of the three colour rows sums to 1 at every angle, because the constant parts sum
        // to 1 and the cos and sin parts each sum to 0. Greys with r = g = b therefore come out
        // unchanged, and only coloured pixels shift.
        colorTransform[0] = 0.213f + cosHue * 0.787f + sinHue * -0.213f;
        colorTransform[1] = 0.715f + cosHue * -0.715f + sinHue * -0.715f;
        colorTransform[2] = 0.072f + cosHue * -0.072f + sinHue * 0.928f;
        // With the red row complete, a worked case: at angle π (cos -1, sin 0) that row becomes
        // -0.574, 1.43 and 0.144, which still sum to 1. The colour filter clamps results that fall
        // below 0 or above 255.
        colorTransform[3] = 0f;
        colorTransform[4] = 0f;

        colorTransform[5] = 0.213f + cosHue * -0.213f + sinHue * 0.143f;
        colorTransform[6] = 0.715f + cosHue * 0.28500003f + sinHue * 0.140f;
        colorTransform[7] = 0.072f + cosHue * -0.072f + sinHue * -0.283f;
        colorTransform[8] = 0f;
        colorTransform[9] = 0f;

        colorTransform[10] = 0.213f + cosHue * -0.213f + sinHue * -0.787f;
        colorTransform[11] = 0.715f + cosHue * -0.715f + sinHue * 0.715f;
        colorTransform[12] = 0.072f + cosHue * 0.928f + sinHue * 0.072f;
        colorTransform[13] = 0f;
        colorTransform[14] = 0f;

        colorTransform[15] = 0f;
        colorTransform[16] = 0f;
        colorTransform[17] = 0f;
        // Entry 18 keeps alpha as it is, and the other alpha entries are 0, so transparency is
        // never rotated.
        colorTransform[18] = 1f;
        colorTransform[19] = 0f;

        colorTransform[20] = 0f;
        colorTransform[21] = 0f;
        colorTransform[22] = 0f;
        colorTransform[23] = 0f;
        colorTransform[24] = 1f;

        // The output matches the source's size and config and is drawn one to one through the
        // colour filter, as in adjustContrast.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        RectF destRect = new RectF();
        destRect.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorTransform));
        canvas.drawBitmap(sourceBitmap, null, destRect, paint);

        return resultBitmap;
    }

    /**
     * True only when an active network exists and reports connected or connecting. With no active
     * network, getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean hasNetworkConnection()
    {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnectedOrConnecting())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Starts a system chooser for any app that can supply an image. The pick comes back to
     * onActivityResult under imagePickRequestCode and continues in loadPickedImage.
     */
    private void openGalleryPicker()
    {
        try
        {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // If no app can handle the request, the ActivityNotFoundException is a runtime
            // exception. The Exception clause below catches it and prints it, and the user sees no
            // message.
            startActivityForResult(Intent.createChooser(intent, "Select File"), imagePickRequestCode);
        }
        catch (NoClassDefFoundError noclassdeffounderror)
        {
            noclassdeffounderror.printStackTrace();
        }
        catch (NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            outofmemoryerror.printStackTrace();
        }
        catch (ClassCastException classcastexception)
        {
            classcastexception.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        catch (NoSuchMethodError nosuchmethoderror)
        {
            nosuchmethoderror.printStackTrace();
        }
    }

    /**
     * Opens a full-screen text dialog. The helper listeners all share the preview TextView, so
     * typing, choosing a style and choosing a colour all act on that one view, which the done
     * listener also receives.
     */
    private void showAddTextDialog()
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_addtext);
        ImageView done = (ImageView) dialog.findViewById(R.id.done3);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel3);
        ImageView color = (ImageView) dialog.findViewById(R.id.color3);
        TextView preview = (TextView) dialog.findViewById(R.id.text3);
        EditText textEdit = (EditText) dialog.findViewById(R.id.edit3);
        GridView gridView = (GridView) dialog.findViewById(R.id.text_grid3);

        // Edits in the text box reach PreviewTextWatcher, which also holds the preview.
        textEdit.addTextChangedListener(new PreviewTextWatcher(this, preview));
        // The style grid is filled from AppConfig.textStyles. A tap goes to
        // TextStyleClickListener, which has both the edit box and the preview.
        TextStyleAdapter adapter = new TextStyleAdapter(Edit_Frame_Activity.this, AppConfig.textStyles);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TextStyleClickListener(this, textEdit, preview));
        color.setOnClickListener(new TextColorClickListener(this, preview));
        // Done gets both the preview and the dialog; cancel gets only the dialog.
        done.setOnClickListener(new TextDoneClickListener(this, preview, dialog));
        cancel.setOnClickListener(new TextCancelClickListener(this, dialog));
        dialog.show();
    }

    private void startCropIntent()
    { // call the standard crop action intent (the user device may not support it)
        try
        { // start the crop activity
            // Requests a 1:1 crop scaled to 256 by 256 pixels and returned as data in the result
            // intent. imageUri must already hold the image; onActivityResult stores it before
            // calling this method.
            Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(imageUri, "image/*").putExtra("crop", "true").putExtra(
                    "aspectX", 1).putExtra("aspectY", 1).putExtra("outputX", 256).putExtra("outputY", 256).putExtra("return-data", true);
            // Request code 3 tags the crop result.
            startActivityForResult(intent, 3);
        }
        catch (ActivityNotFoundException e)
        { // display an error message if user device does not support
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Creates a new interstitial, starts its load and attaches InterstitialReloadListener. The
     * text, gallery and opacity presses call this every time, so the object built in onCreate with
     * FirstInterstitialListener is dropped at the first such press.
     */
    final void loadInterstitialAd()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_id_interstitial));
        AdRequest adRequest = (new AdRequest.Builder()).build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialReloadListener(this));
    }

    private void showInterstitialThenSave()
    {
        // When the ad is shown, the save screen is not opened here. openSaveScreen runs directly
        // only when interstitialAd is null or isLoaded() returns false.
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
            return;
        }
        else
        {
            openSaveScreen();
            return;
        }
    }

    /**
     * Shows the second ad only when it has finished loading. Otherwise onSecondInterstitialDone
     * runs at once in its place.
     */
    final void showSecondInterstitial()
    {
        if (interstitialAdTwo != null && interstitialAdTwo.isLoaded())
        {
            interstitialAdTwo.show();
            return;
        }
        else
        {
            onSecondInterstitialDone();
            return;
        }
    }

    /**
     * Makes the same choice as showSecondInterstitial, for the third ad and
     * onThirdInterstitialDone.
     */
    final void showThirdInterstitial()
    {
        if (interstitialAdThree != null && interstitialAdThree.isLoaded())
        {
            interstitialAdThree.show();
            return;
        }
        else
        {
            onThirdInterstitialDone();
            return;
        }
    }

    /**
     * Shows the bitmap, then writes it to the root of external storage as name + ".png". The same
     * name always gives the same file, so each run of an effect replaces the previous one. All
     * errors are logged and swallowed.
     */
    private void showAndSaveBitmap(Bitmap bitmap, String name)
    {
        try
        {
            // The bitmap is shown before the write, so the user still sees the result when writing
            // fails.
            photoView.setImageBitmap(bitmap);
            // Fixed path at the root of external storage, outside the AppConfig.folderName folder
            // that frame saves use.
            FileOutputStream fileOutputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name + ".png"));
            // PNG ignores the quality value 90, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            return;
        }
        catch (NumberFormatException numberformatexception)
        {
            numberformatexception.printStackTrace();
        }
        catch (NoSuchMethodError nosuchmethoderror)
        {
            nosuchmethoderror.printStackTrace();
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            illegalargumentexception.printStackTrace();
        }
        catch (Resources.NotFoundException notfoundexception)
        {
            notfoundexception.printStackTrace();
        }
        catch (InflateException inflateexception)
        {
            inflateexception.printStackTrace();
        }
        catch (NoClassDefFoundError noclassdeffounderror)
        {
            noclassdeffounderror.printStackTrace();
        }
        catch (NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            outofmemoryerror.printStackTrace();
        }
        catch (ClassCastException classcastexception)
        {
            classcastexception.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    /**
     * For the same name this writes the same file as showAndSaveBitmap, but it touches no view,
     * which is why the filter tasks call it from doInBackground. Whichever write happens last
     * decides the file's content.
     */
    private void saveBitmap(Bitmap bitmap, String name)
    {
        try
        {
            FileOutputStream fileOutputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name + ".png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            return;
        }
        catch (NumberFormatException numberformatexception)
        {
            numberformatexception.printStackTrace();
        }
        catch (NoSuchMethodError nosuchmethoderror)
        {
            nosuchmethoderror.printStackTrace();
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            illegalargumentexception.printStackTrace();
        }
        catch (Resources.NotFoundException notfoundexception)
        {
            notfoundexception.printStackTrace();
        }
        catch (InflateException inflateexception)
        {
            inflateexception.printStackTrace();
        }
        catch (NoClassDefFoundError noclassdeffounderror)
        {
            noclassdeffounderror.printStackTrace();
        }
        catch (NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            outofmemoryerror.printStackTrace();
        }
        catch (ClassCastException classcastexception)
        {
            classcastexception.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }

    /**
     * Decodes the picked image at full size, stores it in AppConfig.sourceBitmap and opens
     * CropActivity. When there is no image to decode, the current photo stays and a message says so.
     */
    private void loadPickedImage(Intent intent)
    {
        Bitmap bitmap = null;
        try
        {
            // With a null intent the bitmap stays null. getBitmap decodes the whole picture at
            // full resolution, so a large photo may raise OutOfMemoryError; that error is caught
            // below and also ends in the message.
            if (intent != null)
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), intent.getData());
        }
        catch (NoClassDefFoundError noclassdeffounderror)
        {
            noclassdeffounderror.printStackTrace();
        }
        catch (NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            outofmemoryerror.printStackTrace();
        }
        catch (ClassCastException classcastexception)
        {
            classcastexception.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        catch (NoSuchMethodError nosuchmethoderror)
        {
            nosuchmethoderror.printStackTrace();
        }
        if (bitmap == null)
        {
            Toast.makeText(this, "Unable to open that picture", Toast.LENGTH_LONG).show();
            return;
        }
        try
        {
            // The new bitmap replaces AppConfig.sourceBitmap before CropActivity opens. The photo
            // view here is not updated, and this activity stays open below CropActivity because
            // finish is not called.
            AppConfig.sourceBitmap = bitmap;
            Intent cropIntent = new Intent(getApplicationContext(), CropActivity.class);
            startActivity(cropIntent);
        }
        catch (NoClassDefFoundError noclassdeffounderror)
        {
            noclassdeffounderror.printStackTrace();
        }
        catch (NullPointerException nullpointerexception)
        {
            nullpointerexception.printStackTrace();
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            outofmemoryerror.printStackTrace();
        }
        catch (ClassCastException classcastexception)
        {
            classcastexception.printStackTrace();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        catch (NoSuchMethodError nosuchmethoderror)
        {
            nosuchmethoderror.printStackTrace();
        }
    }

    private void requestInterstitialAd()
    {
        // Starts a load only when both isLoading() and isLoaded() return false, so repeated calls
        // do not stack requests. Throws if called before interstitialAd is created, which is why
        // onCreate creates the ad first.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded())
        {
            AdRequest adRequest = (new AdRequest.Builder()).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Second-ad version of requestInterstitialAd. It starts a load only when no load is running
     * and none has finished, and it throws if interstitialAdTwo has not been created yet.
     */
    private void requestInterstitialAdTwo()
    {
        if (!interstitialAdTwo.isLoading() && !interstitialAdTwo.isLoaded())
        {
            AdRequest adRequest = (new AdRequest.Builder()).build();
            interstitialAdTwo.loadAd(adRequest);
        }
    }

    /**
     * Third-ad version. In this class it is called only from onCreate, right after the ad is
     * built.
     */
    private void requestInterstitialAdThree()
    {
        if (!interstitialAdThree.isLoading() && !interstitialAdThree.isLoaded())
        {
            AdRequest adRequest = (new AdRequest.Builder()).build();
            interstitialAdThree.loadAd(adRequest);
        }
    }

    final void openSaveScreen()
    {
        // Opens the save preview and finishes the editor, so Back from the preview does not come
        // back here. CLEAR_TOP removes any activities that sit above an existing preview instance
        // in the task.
        Intent intent = new Intent(this, Save_PreViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    final void onSecondInterstitialDone()
    {
    }

    final void onThirdInterstitialDone()
    {
    }

    /**
     * Routes each effect button by view id. Each effect case opens a modal spinner and starts a
     * new task. The original case puts AppConfig.sourceBitmap back into the photo view, with no
     * task and no dialog.
     */
    public void FilteronClick(View view)
    {
        switch (view.getId())
        {
        case R.id.effect_emboss:
            EmbossFilterTask embossFilterTask = new EmbossFilterTask();
            // Indeterminate is true and cancelable is false, so Back cannot close the spinner. It
            // stays until the task's onPostExecute dismisses it, and it covers the screen, so no
            // second effect can be tapped meanwhile.
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A new task object is built for each tap because an AsyncTask can run only once;
            // executing the same object again throws IllegalStateException.
            embossFilterTask.execute();
            break;
        case R.id.effect_contrast:
            ContrastFilterTask contrastFilterTask = new ContrastFilterTask();
            // Every later case repeats the emboss steps with its own task class. Only the class
            // differs here, and inside each class only the filter call and the file name differ.
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            contrastFilterTask.execute();
            break;
        case R.id.effect_invert:
            InvertFilterTask invertFilterTask = new InvertFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            invertFilterTask.execute();
            break;
        case R.id.effect_gamma:
            GammaFilterTask gammaFilterTask = new GammaFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            gammaFilterTask.execute();
            break;
        case R.id.effect_sepia:
            SepiaFilterTask sepiaFilterTask = new SepiaFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            sepiaFilterTask.execute();
            break;
        case R.id.effect_sepia_green:
            SepiaGreenFilterTask sepiaGreenFilterTask = new SepiaGreenFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            sepiaGreenFilterTask.execute();
            break;
        case R.id.effect_sepia_blue:
            SepiaBlueFilterTask sepiaBlueFilterTask = new SepiaBlueFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            sepiaBlueFilterTask.execute();
            break;
        case R.id.effect_grayscale:
            GrayscaleFilterTask grayscaleFilterTask = new GrayscaleFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            grayscaleFilterTask.execute();
            break;
        case R.id.effect_color_red:
            ColorRedFilterTask colorRedFilterTask = new ColorRedFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            colorRedFilterTask.execute();
            break;
        case R.id.effect_color_green:
            ColorGreenFilterTask colorGreenFilterTask = new ColorGreenFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            colorGreenFilterTask.execute();
            break;
        case R.id.effect_color_blue:
            ColorBlueFilterTask colorBlueFilterTask = new ColorBlueFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            colorBlueFilterTask.execute();
            break;
        case R.id.effect_color_depth_64:
            ColorDepth64FilterTask colorDepth64FilterTask = new ColorDepth64FilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            colorDepth64FilterTask.execute();
            break;
        case R.id.effect_color_depth_32:
            ColorDepth32FilterTask colorDepth32FilterTask = new ColorDepth32FilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            colorDepth32FilterTask.execute();
            break;
        case R.id.effect_brightness:
            BrightnessFilterTask brightnessFilterTask = new BrightnessFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            brightnessFilterTask.execute();
            break;
        case R.id.effect_engrave:
            EngraveFilterTask engraveFilterTask = new EngraveFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            engraveFilterTask.execute();
            break;
        case R.id.effect_flea:
            FleaFilterTask fleaFilterTask = new FleaFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            fleaFilterTask.execute();
            break;
        case R.id.effect_gaussian_blue:
            GaussianBlurFilterTask gaussianBlurFilterTask = new GaussianBlurFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            gaussianBlurFilterTask.execute();
            break;
        case R.id.effect_boost_1:
            Boost1FilterTask boost1FilterTask = new Boost1FilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            boost1FilterTask.execute();
            break;
        case R.id.effect_boost_2:
            Boost2FilterTask boost2FilterTask = new Boost2FilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            boost2FilterTask.execute();
            break;
        case R.id.effect_boost_3:
            Boost3FilterTask boost3FilterTask = new Boost3FilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            boost3FilterTask.execute();
            break;
        case R.id.effect_black:
            BlackFilterTask blackFilterTask = new BlackFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            blackFilterTask.execute();
            break;
        case R.id.effect_hue:
            HueFilterTask hueFilterTask = new HueFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            hueFilterTask.execute();
            break;
        case R.id.effect_watermark:
            WatermarkFilterTask watermarkFilterTask = new WatermarkFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            watermarkFilterTask.execute();
            break;
        case R.id.effect_sheding_yellow:
            ShedingYellowFilterTask shedingYellowFilterTask = new ShedingYellowFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            shedingYellowFilterTask.execute();
            break;
        case R.id.effect_sheding_green:
            ShedingGreenFilterTask shedingGreenFilterTask = new ShedingGreenFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            shedingGreenFilterTask.execute();
            break;
        case R.id.effect_sheding_cyan:
            ShedingCyanFilterTask shedingCyanFilterTask = new ShedingCyanFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            shedingCyanFilterTask.execute();
            break;
        case R.id.effect_tint:
            TintFilterTask tintFilterTask = new TintFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            tintFilterTask.execute();
            break;
        case R.id.effect_smooth:
            SmoothFilterTask smoothFilterTask = new SmoothFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            smoothFilterTask.execute();
            break;
        case R.id.effect_saturation:
            SaturationFilterTask saturationFilterTask = new SaturationFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            saturationFilterTask.execute();
            break;
        case R.id.effect_round_corner:
            RoundCornerFilterTask roundCornerFilterTask = new RoundCornerFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            roundCornerFilterTask.execute();
            break;
        case R.id.effect_mean_remove:
            MeanRemoveFilterTask meanRemoveFilterTask = new MeanRemoveFilterTask();
            progressDialog = ProgressDialog.show(this, "Filtering", "Wait a moment please", true, false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            meanRemoveFilterTask.execute();
            break;
        // Shows the source without any filter. PNG files written by earlier effects stay on
        // storage.
        case R.id.orignal:
            photoView.setImageBitmap(AppConfig.sourceBitmap);
            return;
        }
    }

    /**
     * Drops every result that is not RESULT_OK, such as a cancelled picker, then routes by request
     * code. Code 2 stores the Uri and starts the crop, 200 adds a sticker, and
     * imagePickRequestCode (1) loads the picked image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
        {
            return;
        }
        if (requestCode == 2)
        {
            imageUri = data.getData();
            Log.d("uriGallery", imageUri.toString());
            startCropIntent();
        }
        else if ((data != null) && (RESULT_OK == resultCode) && (requestCode == 200))
        {
            try
            {
                // The sticker resource id comes in the extra "res". A result without that extra
                // gives 0, which is passed to addStickerResource as it is.
                int stickerRes = data.getIntExtra("res", 0);
                stickerLayout.addStickerResource(stickerRes);
            }
            catch (NullPointerException nullPointerException)
            {
                nullPointerException.printStackTrace();
            }
        }
        else if (resultCode == RESULT_OK && requestCode == imagePickRequestCode)
        {
            // data may be null here; loadPickedImage handles that case by showing its message.
            this.loadPickedImage(data);
        }
    }

    /**
     * Back leads to CropActivity instead of the screen below. CLEAR_TOP drops whatever sits above
     * an existing CropActivity in the task, and finish closes the editor.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Dispatches the bottom-bar presses by view id. Most cases first hide the other panels, then
     * show their own panel or start their action. Cases without a break run on into the next case,
     * as noted where that happens.
     */
    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {
        case R.id.iv_done:
        {
            try
            {
                // Closes every panel and changes no value, leaving only the photo in view.
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                seekColorLayout.setVisibility(View.GONE);
                seekOpacityLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }

        break;
        case R.id.iv_camera:
        {
            try
            {
                // Hides every panel, then opens the image chooser through openGalleryPicker; the
                // chooser's result returns to onActivityResult.
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                seekColorLayout.setVisibility(View.GONE);
                seekOpacityLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                try
                {
                    openGalleryPicker();
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                break;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        // a failure while hiding the panels continues with the text dialog
        case R.id.iv_text:
        {
            try
            {
                // A new interstitial is loaded on every text press.
                loadInterstitialAd();
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                // The three slider values go back to 0 here, but the seek bar positions are not
                // moved. The brightness, colour and opacity panels keep their visibility, because
                // this case hides only the effect, contrast and frame panels.
                contrastValue = 0;
                brightnessValue = 0;
                colorValue = 0;
                try
                {
                    showAddTextDialog();
                }
                catch (NoClassDefFoundError noclassdeffounderror)
                {
                    noclassdeffounderror.printStackTrace();
                }
                catch (NullPointerException nullpointerexception)
                {
                    nullpointerexception.printStackTrace();
                }
                catch (OutOfMemoryError outofmemoryerror)
                {
                    outofmemoryerror.printStackTrace();
                }
                catch (ClassCastException classcastexception)
                {
                    classcastexception.printStackTrace();
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                catch (NoSuchMethodError nosuchmethoderror)
                {
                    nosuchmethoderror.printStackTrace();
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            break;
        }

        case R.id.effect1:
        {
            try
            {
                frameListLayout.setVisibility(View.GONE);
                seekColorLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                // effectLayoutState 0 opens the panel with slideInLeftAnim and stores 1. 1 plays
                // slideInRightAnim, hides the panel and stores 0. Any other value does nothing.
                if (effectLayoutState == 0)
                {
                    effectLayout.setVisibility(View.VISIBLE);
                    effectLayout.startAnimation(slideInLeftAnim);
                    frameListVisible = 0;
                    effectLayoutState = 1;
                    effectSubState = 0;
                }
                else
                if (effectLayoutState == 1)
                {
                    effectLayout.startAnimation(slideInRightAnim);
                    effectLayout.setVisibility(View.GONE);
                    effectLayoutState = 0;
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        break;

        case R.id.iv_sticker:
        {
            try
            {
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                seekColorLayout.setVisibility(View.GONE);
                seekOpacityLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                try
                {
                    // The sticker picker returns through onActivityResult with request code 200
                    // and carries the resource id in the extra "res".
                    startActivityForResult(new Intent(this, StickerSelectorListActivity.class), 200);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        break;
        case R.id.main_frm:
        {
            try
            {
                // Counts once here, then runs on into the gallery case, which counts again. A
                // single main-frame tap takes clickCount from 0 to 2.
                updateClickCounter();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        // then shows the frame list like the gallery button
        case R.id.iv_gallery:
        {
            try
            {
                // Loads a new interstitial, hides the effect panel and the four seek bar panels,
                // and shows frameListLayout.
                loadInterstitialAd();
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                seekColorLayout.setVisibility(View.GONE);
                seekOpacityLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.VISIBLE);
                updateClickCounter();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }

        break;
        case R.id.iv_flip:
        {
            // Flip always starts from AppConfig.sourceBitmap, not from what the photo view shows.
            // An effect result on display is therefore replaced by the mirrored or plain source.
            effectLayout.setVisibility(View.GONE);
            seekContrastLayout.setVisibility(View.GONE);
            seekBrightLayout.setVisibility(View.GONE);
            seekColorLayout.setVisibility(View.GONE);
            seekOpacityLayout.setVisibility(View.GONE);
            frameListLayout.setVisibility(View.GONE);

            // Trace from the constructor's value 1: the first press mirrors and stores 0, the
            // second restores and stores 1, and the third mirrors again.
            if(flipState == 1){
                try
                {
                    Matrix matrix = new Matrix();
                    // preScale(-1, 1) mirrors left to right. createBitmap with filter true builds
                    // a new bitmap and leaves AppConfig.sourceBitmap as it is.
                    matrix.preScale(-1.0F, 1.0F);
                    Bitmap flippedBitmap = Bitmap.createBitmap(AppConfig.sourceBitmap, 0, 0, AppConfig.sourceBitmap.getWidth(), AppConfig.sourceBitmap.getHeight(), matrix, true);
                    photoView.setImageBitmap(flippedBitmap);
                }
                catch (NullPointerException nullpointerexception)
                {
                }
                // Stored even when the flip above threw on a null source, so the next press still
                // takes the other branch.
                flipState = 0;
            }else if(flipState == 0){
                try
                {
                    photoView.setImageBitmap(AppConfig.sourceBitmap);
                }
                catch (NullPointerException nullpointerexception)
                {
                }
                flipState = 1;
            }


            // Counts the press whichever branch ran.
            updateClickCounter();
            break;
        }

        case R.id.iv_rotate:
        {
            try
            {
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                seekColorLayout.setVisibility(View.GONE);
                seekOpacityLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                updateClickCounter();
                // The rotation belongs to the view, not the bitmap. It keeps adding without
                // wrapping (0, 90, 180, 270, 360, 450 ...) and stays in place when an effect or a
                // flip puts a new bitmap in the view.
                photoView.setRotation(photoView.getRotation() + 90f);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }

        break;
        case R.id.iv_contrast:
        {
            try
            {
                effectLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                // Two bars open together here, brightness and contrast, while colour and opacity
                // are hidden.
                seekBrightLayout.setVisibility(View.VISIBLE);
                seekColorLayout.setVisibility(View.GONE);
                seekOpacityLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.VISIBLE);
                updateClickCounter();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        break;

        case R.id.iv_colorfilter:
        {
            try
            {
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                // Only the colour bar opens.
                seekColorLayout.setVisibility(View.VISIBLE);
                seekOpacityLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                updateClickCounter();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        break;

        case R.id.iv_opacity:
        {
            try
            {
                // As with the text and gallery presses, a new interstitial is loaded before the
                // opacity bar opens.
                loadInterstitialAd();
                effectLayout.setVisibility(View.GONE);
                seekContrastLayout.setVisibility(View.GONE);
                seekBrightLayout.setVisibility(View.GONE);
                seekColorLayout.setVisibility(View.GONE);
                seekOpacityLayout.setVisibility(View.VISIBLE);
                frameListLayout.setVisibility(View.GONE);
                updateClickCounter();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        break;
        }
    }

    /**
     * Builds the editor in a fixed order: toolbar, square frame area, banner, sticker layout,
     * photo and buttons, frame thumbnails, seek bars, and then the three interstitials. Views are
     * bound before the listeners that use them are set, and each interstitial is created before
     * its request method runs.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_frame);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), AppConfig.toolbarFontPath);
        toolbar_title.setTypeface(custom_font);
        setSupportActionBar(toolbar);
        // The built-in title is cleared, so the name shows only in toolbar_title, in the font
        // loaded from AppConfig.toolbarFontPath.
        getSupportActionBar().setTitle(null);


        ActionBar actionBar = getSupportActionBar();
        // Presses on the up arrow arrive in onOptionsItemSelected as android.R.id.home and lead to
        // StartActivity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Elevation 25 is set only on API 21 and later; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }


        mediaContext = this;
        activityContext = this;
        resources = activityContext.getResources();
        WindowManager wm = getWindowManager();
        display = wm.getDefaultDisplay();

        // Screen width in pixels. The frame area is made square at this size, so a screen 1080
        // pixels wide gives a 1080 by 1080 frame.
        displayWidth = display.getWidth();

        mainFrame = (FrameLayout) findViewById(R.id.main_frm);
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mainFrame.getLayoutParams();

        frameParams.width = displayWidth;
        frameParams.height = displayWidth;

        mainFrame.setLayoutParams(frameParams);

        /*ads*/
        adView = (AdView) findViewById(R.id.ad_view);

        // The banner is requested only if a network is up at creation. Nothing in this class
        // requests it again later.
        if (this.hasNetworkConnection()) {
            try {
                this.loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

       /*end ads*/

        /*sticker*/
        stickerLayout = (StickerLayout) findViewById(R.id.sticker_layout);
        // Images that StickerLayout uses for its zoom, remove and rotate controls.
        stickerLayout.setZoomRes(R.mipmap.ic_resize);
        stickerLayout.setRemoveRes(R.mipmap.ic_remove);
        stickerLayout.setRotateRes(R.mipmap.ic_rotate1);
        /*end sticker*/



        photoView = (ImageView) findViewById(R.id.iv_img);
        photoView.setOnTouchListener(new ImageTouchListener());

        textButtonLayout = (LinearLayout) findViewById(R.id.iv_text);

        frameImageView = (ImageView) findViewById(R.id.iv_frm);

        effectLayout = (LinearLayout) findViewById(R.id.effect_layout4);

        // slideInLeftAnim plays when the effect panel opens, and slideInRightAnim plays when it
        // closes.
        slideInLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideinleft);
        slideInRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideinright);

        mainLayout = (RelativeLayout) findViewById(R.id.mainLin);
        mainRelativeLayout = (RelativeLayout) findViewById(R.id.main_reletive);

        stickerButtonLayout = (LinearLayout) findViewById(R.id.iv_sticker);
        cameraButtonLayout = (LinearLayout) findViewById(R.id.iv_camera);
        galleryButtonLayout = (LinearLayout) findViewById(R.id.iv_gallery);
        flipButtonLayout = (LinearLayout) findViewById(R.id.iv_flip);
        rotateButtonLayout = (LinearLayout) findViewById(R.id.iv_rotate);
        contrastButtonLayout = (LinearLayout) findViewById(R.id.iv_contrast);
        colorFilterButtonLayout = (LinearLayout) findViewById(R.id.iv_colorfilter);
        opacityButtonLayout = (LinearLayout) findViewById(R.id.iv_opacity);
        seekContrastLayout = (LinearLayout) findViewById(R.id.llSeek);
        seekBrightLayout = (LinearLayout) findViewById(R.id.llSeekBright);
        seekColorLayout = (LinearLayout) findViewById(R.id.llSeekColor);
        seekOpacityLayout = (LinearLayout) findViewById(R.id.llSeekOpacity);
        frameListLayout = (LinearLayout) findViewById(R.id.llFrameList);

        doneButtonLayout = (LinearLayout) findViewById(R.id.iv_done);

        // Exactly these nine buttons use onClick; the done button gets DoneClickListener further
        // down.
        stickerButtonLayout.setOnClickListener(this);
        textButtonLayout.setOnClickListener(this);
        cameraButtonLayout.setOnClickListener(this);
        galleryButtonLayout.setOnClickListener(this);
        flipButtonLayout.setOnClickListener(this);
        rotateButtonLayout.setOnClickListener(this);
        contrastButtonLayout.setOnClickListener(this);
        colorFilterButtonLayout.setOnClickListener(this);
        opacityButtonLayout.setOnClickListener(this);

        // The four seek bar panels and the frame list start hidden.
        seekContrastLayout.setVisibility(View.GONE);
        seekBrightLayout.setVisibility(View.GONE);
        seekOpacityLayout.setVisibility(View.GONE);
        seekColorLayout.setVisibility(View.GONE);
        frameListLayout.setVisibility(View.GONE);

        effectIndex = 0;
        clickCount = 0;

        try
        {
            // The screen that opens the editor has to set AppConfig.sourceBitmap first; a null
            // value leaves the photo view empty.
            photoView.setImageBitmap(AppConfig.sourceBitmap);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        doneButtonLayout.setOnClickListener(new DoneClickListener(this));

        frame1View = (ImageView) findViewById(R.id.frame1);
        // The overlay starts with frameResIds[0], christ1, until a thumbnail is tapped.
        frameImageView.setImageDrawable(getResources().getDrawable(R.mipmap.christ1));
        // Each thumbnail has its own listener class that receives this activity. Frames 1 to 9 get
        // their listener as each is found; frames 10 to 25 get theirs after all sixteen have been
        // found.
        frame1View.setOnClickListener(new Frame1ClickListener(this));

        frame2View = (ImageView) findViewById(R.id.frame2);
        frame2View.setOnClickListener(new Frame2ClickListener(this));

        frame3View = (ImageView) findViewById(R.id.frame3);
        frame3View.setOnClickListener(new Frame3ClickListener(this));

        frame4View = (ImageView) findViewById(R.id.frame4);
        frame4View.setOnClickListener(new Frame4ClickListener(this));

        frame5View = (ImageView) findViewById(R.id.frame5);
        frame5View.setOnClickListener(new Frame5ClickListener(this));

        frame6View = (ImageView) findViewById(R.id.frame6);
        frame6View.setOnClickListener(new Frame6ClickListener(this));

        frame7View = (ImageView) findViewById(R.id.frame7);
        frame7View.setOnClickListener(new Frame7ClickListener(this));

        frame8View = (ImageView) findViewById(R.id.frame8);
        frame8View.setOnClickListener(new Frame8ClickListener(this));

        frame9View = (ImageView) findViewById(R.id.frame9);
        frame9View.setOnClickListener(new Frame9ClickListener(this));

        frame10View = (ImageView) findViewById(R.id.frame10);
        frame11View = (ImageView) findViewById(R.id.frame11);
        frame12View = (ImageView) findViewById(R.id.frame12);
        frame13View = (ImageView) findViewById(R.id.frame13);
        frame14View = (ImageView) findViewById(R.id.frame14);
        frame15View = (ImageView) findViewById(R.id.frame15);
        frame16View = (ImageView) findViewById(R.id.frame16);
        frame17View = (ImageView) findViewById(R.id.frame17);
        frame18View = (ImageView) findViewById(R.id.frame18);
        frame19View = (ImageView) findViewById(R.id.frame19);
        frame20View = (ImageView) findViewById(R.id.frame20);
        frame21View = (ImageView) findViewById(R.id.frame21);
        frame22View = (ImageView) findViewById(R.id.frame22);
        frame23View = (ImageView) findViewById(R.id.frame23);
        frame24View = (ImageView) findViewById(R.id.frame24);
        frame25View = (ImageView) findViewById(R.id.frame25);

        frame10View.setOnClickListener(new Frame10ClickListener(this));
        frame11View.setOnClickListener(new Frame11ClickListener(this));
        frame12View.setOnClickListener(new Frame12ClickListener(this));
        frame13View.setOnClickListener(new Frame13ClickListener(this));
        frame14View.setOnClickListener(new Frame14ClickListener(this));
        frame15View.setOnClickListener(new Frame15ClickListener(this));
        frame16View.setOnClickListener(new Frame16ClickListener(this));
        frame17View.setOnClickListener(new Frame17ClickListener(this));
        frame18View.setOnClickListener(new Frame18ClickListener(this));
        frame19View.setOnClickListener(new Frame19ClickListener(this));
        frame20View.setOnClickListener(new Frame20ClickListener(this));
        frame21View.setOnClickListener(new Frame21ClickListener(this));
        frame22View.setOnClickListener(new Frame22ClickListener(this));
        frame23View.setOnClickListener(new Frame23ClickListener(this));
        frame24View.setOnClickListener(new Frame24ClickListener(this));
        frame25View.setOnClickListener(new Frame25ClickListener(this));

        SeekBar contrastSeekBar = (SeekBar) findViewById(R.id.seekBarContrast);
        contrastPercentText = (TextView) findViewById(R.id.txtContrastP);
        // The start value is set before the listener is attached, so it does not reach
        // ContrastSeekBarListener.
        contrastSeekBar.setProgress(125);
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));

        SeekBar opacitySeekBar = (SeekBar) findViewById(R.id.seekBarOpacity);
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(100);
        // The max was raised to 255 first so that 255 is allowed. The 100 above is replaced at
        // once, leaving the bar full at 255.
        opacitySeekBar.setProgress(opacitySeekBar.getMax());
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));

        SeekBar colorSeekBar = (SeekBar) findViewById(R.id.seekBarColor);
        colorSeekBar.setProgress(50);
        colorSeekBar.setMax(255);
        colorSeekBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this));

        // Static lists are emptied on every creation, so bitmaps from an earlier editor are not
        // carried over.
        cachedBitmaps.clear();
        redoBitmaps.clear();

        // The three interstitials share one ad unit id. Each is built, given its listener and
        // asked to load at once; requestInterstitialAd needs the object to exist before it is
        // called.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new FirstInterstitialListener(this));
        requestInterstitialAd();

        interstitialAdTwo = new InterstitialAd(this);
        interstitialAdTwo.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAdTwo.setAdListener(new SecondInterstitialListener(this));
        requestInterstitialAdTwo();

        interstitialAdThree = new InterstitialAd(this);
        interstitialAdThree.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAdThree.setAdListener(new ThirdInterstitialListener(this));
        requestInterstitialAdThree();


    }

    /**
     * Adds the menu_main items, which onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Up goes to StartActivity with CLEAR_TOP and finishes the editor. It returns true without
        // calling the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            try {
                Intent intent = new Intent(this, StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
        if (menuItem.getItemId() == R.id.share_app) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The text is AppConfig.shareMessage followed directly by AppConfig.storeUrl; no
            // separator is added here.
            intent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareMessage + AppConfig.storeUrl);
            startActivity(intent);
        } else
        if (menuItem.getItemId() == R.id.moreapp) {
            // Opens AppConfig.moreAppsUrl in any app that accepts the Uri; if there is none, a
            // toast says so.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.moreAppsUrl));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException activitynotfoundexception) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else
        if (menuItem.getItemId() == R.id.rate_us) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.storeUrl));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException activitynotfoundexception) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Share, more-apps, rate and unknown items all end up here, and the superclass decides the
        // return value.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Adds one per call with no limit, so after Integer.MAX_VALUE presses the int would wrap to a
     * negative value.
     */
    public void updateClickCounter()
    {
        clickCount = clickCount + 1;
    }

    /**
     * Black effect. Like every task, its doInBackground catches errors and its onPostExecute
     * dismisses the dialog before filtering, so the dialog goes even if either step fails.
     */
    private class BlackFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer as[])
        {
            try
            {
                // Runs on the background thread. The filtered bitmap is written to
                // effect_black.png and then dropped, so only the file remains.
                Bitmap bitmap = filterEngine.applyBlackFilter(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_black");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
            // Returns the untouched source, not the filtered bitmap; onPostExecute does not use
            // its argument.
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // The filter runs again here, on the main thread, from the same source. This
                // second result is the one shown, and saving it writes effect_black.png once more.
                Bitmap bitmap1 = filterEngine.applyBlackFilter(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_black");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private BlackFilterTask()
        {
        }

    }

    private class Boost1FilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            // As in every task, a failure here is caught, so that onPostExecute still runs and
            // dismisses progressDialog.
            try
            {
                // Arguments 1 and 40F. The other boost tasks pass 2 with 30F and 3 with 67F, and
                // each writes its own file, so the three results do not overwrite each other.
                Bitmap bitmap = filterEngine.applyBoost(AppConfig.sourceBitmap, 1, 40F);
                saveBitmap(bitmap, "effect_boost_1");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Effects do not stack, because each run starts again from AppConfig.sourceBitmap
                // rather than from the bitmap the photo view now shows. Boost after sepia
                // therefore gives the boost of the source.
                Bitmap bitmap1 = filterEngine.applyBoost(AppConfig.sourceBitmap, 1, 40F);
                showAndSaveBitmap(bitmap1, "effect_boost_1");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private Boost1FilterTask()
        {
        }

    }

    private class Boost2FilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Variant 2 at 30F, saved as effect_boost_2.png.
                Bitmap bitmap = filterEngine.applyBoost(AppConfig.sourceBitmap, 2, 30F);
                saveBitmap(bitmap, "effect_boost_2");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Same call as in the background step, so the file and the shown bitmap match
                // unless AppConfig.sourceBitmap changes between the two steps.
                Bitmap bitmap1 = filterEngine.applyBoost(AppConfig.sourceBitmap, 2, 30F);
                showAndSaveBitmap(bitmap1, "effect_boost_2");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private Boost2FilterTask()
        {
        }

    }

    private class Boost3FilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Variant 3 at 67F, the largest of the three boost values, saved as
                // effect_boost_3.png.
                Bitmap bitmap = filterEngine.applyBoost(AppConfig.sourceBitmap, 3, 67F);
                saveBitmap(bitmap, "effect_boost_3");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // The whole filter runs on the main thread after the spinner has gone, so the
                // screen does not respond until the call returns.
                Bitmap bitmap1 = filterEngine.applyBoost(AppConfig.sourceBitmap, 3, 67F);
                showAndSaveBitmap(bitmap1, "effect_boost_3");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private Boost3FilterTask()
        {
        }

    }

    private class BrightnessFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // The value 80 is fixed here. brightnessValue and the brightness seek bar play no
                // part in this task.
                Bitmap bitmap = filterEngine.applyBrightness(AppConfig.sourceBitmap, 80);
                saveBitmap(bitmap, "effect_brightness");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Uses the same fixed 80 as the background step, so repeated taps give the same
                // picture each time.
                Bitmap bitmap1 = filterEngine.applyBrightness(AppConfig.sourceBitmap, 80);
                showAndSaveBitmap(bitmap1, "effect_brightness");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private BrightnessFilterTask()
        {
        }

    }

    private class ColorBlueFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 0, 0 and 255, so only the third value is set. The red task passes 255, 0,
                // 0 and the green task 0, 255, 0.
                Bitmap bitmap = filterEngine.applyColorFilter(AppConfig.sourceBitmap, 0.0D, 0.0D, 255D);
                saveBitmap(bitmap, "effect_color_blue");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // The result is shown and written to effect_color_blue.png, replacing the copy
                // that the background step wrote.
                Bitmap bitmap1 = filterEngine.applyColorFilter(AppConfig.sourceBitmap, 0.0D, 0.0D, 255D);
                showAndSaveBitmap(bitmap1, "effect_color_blue");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ColorBlueFilterTask()
        {
        }

    }

    private class ColorDepth32FilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 32. ColorDepth64FilterTask passes 64, and each task uses its own file
                // name.
                Bitmap bitmap = filterEngine.decreaseColorDepth(AppConfig.sourceBitmap, 32);
                saveBitmap(bitmap, "effect_color_depth_32");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Computed again from the source on the main thread before being shown.
                Bitmap bitmap1 = filterEngine.decreaseColorDepth(AppConfig.sourceBitmap, 32);
                showAndSaveBitmap(bitmap1, "effect_color_depth_32");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ColorDepth32FilterTask()
        {
        }

    }

    private class ColorDepth64FilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 64 and writes effect_color_depth_64.png.
                Bitmap bitmap = filterEngine.decreaseColorDepth(AppConfig.sourceBitmap, 64);
                saveBitmap(bitmap, "effect_color_depth_64");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // If the filter call throws, showAndSaveBitmap is skipped and the photo view keeps
                // its previous bitmap.
                Bitmap bitmap1 = filterEngine.decreaseColorDepth(AppConfig.sourceBitmap, 64);
                showAndSaveBitmap(bitmap1, "effect_color_depth_64");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ColorDepth64FilterTask()
        {
        }

    }

    private class ColorGreenFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 0, 255 and 0, and writes effect_color_green.png.
                Bitmap bitmap = filterEngine.applyColorFilter(AppConfig.sourceBitmap, 0.0D, 255D, 0.0D);
                saveBitmap(bitmap, "effect_color_green");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // The photo view gets the new bitmap only through showAndSaveBitmap, so nothing
                // changes on screen when this call fails.
                Bitmap bitmap1 = filterEngine.applyColorFilter(AppConfig.sourceBitmap, 0.0D, 255D, 0.0D);
                showAndSaveBitmap(bitmap1, "effect_color_green");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ColorGreenFilterTask()
        {
        }

    }

    private class ColorRedFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 255, 0 and 0, so only the first value is set.
                Bitmap bitmap = filterEngine.applyColorFilter(AppConfig.sourceBitmap, 255D, 0.0D, 0.0D);
                saveBitmap(bitmap, "effect_color_red");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // A fresh filter run, shown and then written to effect_color_red.png.
                Bitmap bitmap1 = filterEngine.applyColorFilter(AppConfig.sourceBitmap, 255D, 0.0D, 0.0D);
                showAndSaveBitmap(bitmap1, "effect_color_red");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ColorRedFilterTask()
        {
        }

    }

    private class ContrastFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Fixed 70D passed through FilterEngine. This task does not use adjustContrast or
                // contrastValue from this activity.
                Bitmap bitmap = filterEngine.applyContrast(AppConfig.sourceBitmap, 70D);
                saveBitmap(bitmap, "effect_contrast");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // This 70D must match the background call for the file and the view to agree.
                Bitmap bitmap1 = filterEngine.applyContrast(AppConfig.sourceBitmap, 70D);
                showAndSaveBitmap(bitmap1, "effect_contrast");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ContrastFilterTask()
        {
        }

    }

    private class EmbossFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Emboss takes only the source bitmap; no strength value is passed.
                Bitmap bitmap = filterEngine.applyEmboss(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_emboss");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // The shown result and the final effect_emboss.png both come from this main-thread
                // run.
                Bitmap bitmap1 = filterEngine.applyEmboss(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_emboss");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private EmbossFilterTask()
        {
        }

    }

    private class EngraveFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Engrave also takes only the source, and the result goes to effect_engrave.png.
                Bitmap bitmap = filterEngine.applyEngrave(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_engrave");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // This run's file write replaces the one made shortly before in doInBackground.
                Bitmap bitmap1 = filterEngine.applyEngrave(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_engrave");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private EngraveFilterTask()
        {
        }

    }

    private class FleaFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Takes only the source, and the result is written to effect_flea.png.
                Bitmap bitmap = filterEngine.applyFleaEffect(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_flea");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Only this main-thread result reaches the screen, because the background result
                // was never handed on.
                Bitmap bitmap1 = filterEngine.applyFleaEffect(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_flea");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private FleaFilterTask()
        {
        }

    }

    private class GammaFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // The same 1.8D is passed three times, once for each of the three values.
                Bitmap bitmap = filterEngine.applyGamma(AppConfig.sourceBitmap, 1.8D, 1.8D, 1.8D);
                saveBitmap(bitmap, "effect_gamma");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Gamma runs again on the main thread with the same three values.
                Bitmap bitmap1 = filterEngine.applyGamma(AppConfig.sourceBitmap, 1.8D, 1.8D, 1.8D);
                showAndSaveBitmap(bitmap1, "effect_gamma");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private GammaFilterTask()
        {
        }

    }

    private class GaussianBlurFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // No argument besides the source. The file name effect_gaussian_blue.png matches
                // the view id effect_gaussian_blue.
                Bitmap bitmap = filterEngine.applyGaussianBlur(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_gaussian_blue");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // This blur runs after the spinner has closed, so on a large photo the screen
                // stays frozen until the call ends.
                Bitmap bitmap1 = filterEngine.applyGaussianBlur(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_gaussian_blue");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private GaussianBlurFilterTask()
        {
        }

    }

    private class GrayscaleFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Grayscale takes only the source and is saved as effect_grayscale.png.
                Bitmap bitmap = filterEngine.toGrayscale(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_grayscale");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap bitmap1 = filterEngine.toGrayscale(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_grayscale");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private GrayscaleFilterTask()
        {
        }

    }

    private class HueFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 2 to FilterEngine.applyHue; this activity's hueRotate method is not
                // involved.
                Bitmap bitmap = filterEngine.applyHue(AppConfig.sourceBitmap, 2);
                saveBitmap(bitmap, "effect_hue");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Same value 2 as in the background step.
                Bitmap bitmap1 = filterEngine.applyHue(AppConfig.sourceBitmap, 2);
                showAndSaveBitmap(bitmap1, "effect_hue");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private HueFilterTask()
        {
        }

    }

    private class InvertFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Invert takes only the source, and the file is effect_invert.png.
                Bitmap bitmap = filterEngine.invert(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_invert");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap bitmap1 = filterEngine.invert(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_invert");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private InvertFilterTask()
        {
        }

    }

    private class MeanRemoveFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Takes only the source and is saved as effect_mean_remove.png.
                Bitmap bitmap = filterEngine.applyMeanRemoval(AppConfig.sourceBitmap);
                saveBitmap(bitmap, "effect_mean_remove");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap bitmap1 = filterEngine.applyMeanRemoval(AppConfig.sourceBitmap);
                showAndSaveBitmap(bitmap1, "effect_mean_remove");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private MeanRemoveFilterTask()
        {
        }

    }

    private class RoundCornerFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 45F with the source and is saved as effect_round_corner.png.
                Bitmap bitmap = filterEngine.roundCorner(AppConfig.sourceBitmap, 45F);
                saveBitmap(bitmap, "effect_round_corner");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // The new bitmap replaces the one in the photo view, and any rotation already on
                // that view is kept.
                Bitmap bitmap1 = filterEngine.roundCorner(AppConfig.sourceBitmap, 45F);
                showAndSaveBitmap(bitmap1, "effect_round_corner");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private RoundCornerFilterTask()
        {
        }

    }

    private class SaturationFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 1 with the source and is saved as effect_saturation.png.
                Bitmap bitmap = filterEngine.applySaturation(AppConfig.sourceBitmap, 1);
                saveBitmap(bitmap, "effect_saturation");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Same value 1 again, so both writes of effect_saturation.png hold the same
                // picture.
                Bitmap bitmap1 = filterEngine.applySaturation(AppConfig.sourceBitmap, 1);
                showAndSaveBitmap(bitmap1, "effect_saturation");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private SaturationFilterTask()
        {
        }

    }

    private class SepiaBlueFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Sepia toning with 10, 1.2D, 0.87D and 2.1D. All three sepia tasks pass 10 first,
                // and only the last three values differ.
                Bitmap bitmap = filterEngine.applySepiaToning(AppConfig.sourceBitmap, 10, 1.2D, 0.87D, 2.1D);
                saveBitmap(bitmap, "effect_sepia_blue");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Same four values as the background call.
                Bitmap bitmap1 = filterEngine.applySepiaToning(AppConfig.sourceBitmap, 10, 1.2D, 0.87D, 2.1D);
                showAndSaveBitmap(bitmap1, "effect_sepia_blue");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private SepiaBlueFilterTask()
        {
        }

    }

    private class SepiaFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // 10 with 1.5D, 0.6D and 0.12D.
                Bitmap bitmap = filterEngine.applySepiaToning(AppConfig.sourceBitmap, 10, 1.5D, 0.6D, 0.12D);
                saveBitmap(bitmap, "effect_sepia");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Repeats the exact sepia call from doInBackground before showing the result.
                Bitmap bitmap1 = filterEngine.applySepiaToning(AppConfig.sourceBitmap, 10, 1.5D, 0.6D, 0.12D);
                showAndSaveBitmap(bitmap1, "effect_sepia");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private SepiaFilterTask()
        {
        }

    }

    private class SepiaGreenFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // 10 with 0.88D, 2.45D and 1.43D.
                Bitmap bitmap = filterEngine.applySepiaToning(AppConfig.sourceBitmap, 10, 0.88D, 2.45D, 1.43D);
                saveBitmap(bitmap, "effect_sepia_green");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Main-thread repeat of the same call, written to effect_sepia_green.png.
                Bitmap bitmap1 = filterEngine.applySepiaToning(AppConfig.sourceBitmap, 10, 0.88D, 2.45D, 1.43D);
                showAndSaveBitmap(bitmap1, "effect_sepia_green");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private SepiaGreenFilterTask()
        {
        }

    }

    /**
     * Shading in cyan, written as effect_sheding_cyan.png.
     */
    private class ShedingCyanFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Color.CYAN is passed as a packed ARGB int.
                Bitmap bitmap = filterEngine.applyShading(AppConfig.sourceBitmap, Color.CYAN);
                saveBitmap(bitmap, "effect_sheding_cyan");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // Same cyan call, now followed by display and a second write.
                Bitmap bitmap1 = filterEngine.applyShading(AppConfig.sourceBitmap, Color.CYAN);
                showAndSaveBitmap(bitmap1, "effect_sheding_cyan");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ShedingCyanFilterTask()
        {
        }

    }

    /**
     * Shading in green, written as effect_sheding_green.png.
     */
    private class ShedingGreenFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Color.GREEN as the shading colour, which is the only difference from the cyan
                // and yellow tasks.
                Bitmap bitmap = filterEngine.applyShading(AppConfig.sourceBitmap, Color.GREEN);
                saveBitmap(bitmap, "effect_sheding_green");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap bitmap1 = filterEngine.applyShading(AppConfig.sourceBitmap, Color.GREEN);
                showAndSaveBitmap(bitmap1, "effect_sheding_green");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ShedingGreenFilterTask()
        {
        }

    }

    /**
     * Shading in yellow, written as effect_sheding_yellow.png.
     */
    private class ShedingYellowFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Color.YELLOW here.
                Bitmap bitmap = filterEngine.applyShading(AppConfig.sourceBitmap, Color.YELLOW);
                saveBitmap(bitmap, "effect_sheding_yellow");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap bitmap1 = filterEngine.applyShading(AppConfig.sourceBitmap, Color.YELLOW);
                showAndSaveBitmap(bitmap1, "effect_sheding_yellow");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private ShedingYellowFilterTask()
        {
        }

    }

    private class SmoothFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes 100D with the source and is saved as effect_smooth.png.
                Bitmap bitmap = filterEngine.applySmooth(AppConfig.sourceBitmap, 100D);
                saveBitmap(bitmap, "effect_smooth");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap bitmap1 = filterEngine.applySmooth(AppConfig.sourceBitmap, 100D);
                showAndSaveBitmap(bitmap1, "effect_smooth");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private SmoothFilterTask()
        {
        }

    }

    private class TintFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Passes the int 100 with the source and is saved as effect_tint.png.
                Bitmap bitmap = filterEngine.applyTint(AppConfig.sourceBitmap, 100);
                saveBitmap(bitmap, "effect_tint");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap bitmap1 = filterEngine.applyTint(AppConfig.sourceBitmap, 100);
                showAndSaveBitmap(bitmap1, "effect_tint");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private TintFilterTask()
        {
        }

    }

    private class WatermarkFilterTask extends AsyncTask<Integer, String, Bitmap>
    {

        @Override
        protected Bitmap doInBackground(Integer... as)
        {
            try
            {
                // Draws the literal text "watermark.example" with the values 200, 200,
                // Color.GREEN, 80, 24 and false as passed. None of these values come from the UI.
                Bitmap bitmap = filterEngine.addWatermark(AppConfig.sourceBitmap, "watermark.example", 200, 200, Color.GREEN, 80, 24, false);
                saveBitmap(bitmap, "effect_watermark");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            return AppConfig.sourceBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            try
            {
                progressDialog.dismiss();
                // The same eight arguments as the background call.
                Bitmap bitmap1 = filterEngine.addWatermark(AppConfig.sourceBitmap, "watermark.example", 200, 200, Color.GREEN, 80, 24, false);
                showAndSaveBitmap(bitmap1, "effect_watermark");
            }
            catch (NoClassDefFoundError noclassdeffounderror)
            {
                noclassdeffounderror.printStackTrace();
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                outofmemoryerror.printStackTrace();
            }
            catch (ClassCastException classcastexception)
            {
                classcastexception.printStackTrace();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            catch (NoSuchMethodError nosuchmethoderror)
            {
                nosuchmethoderror.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String as[])
        {
        }

        @Override
        protected void onPreExecute()
        {
        }

        private WatermarkFilterTask()
        {
        }

    }

    /**
     * Saves the composed frame under a new random name, indexes it for the gallery, then hands off
     * to the interstitial or the save screen. When the file cannot be written, the editor stays and
     * says so.
     */
    class SaveImageTask extends AsyncTask<String, Void, String>
    {

        /**
         * This task's own spinner, separate from the activity's progressDialog. Inside the class
         * this field hides the outer one, so the filter tasks and the save never dismiss each
         * other's dialog.
         */
        ProgressDialog progressDialog;
        /**
         * Path of the saved file, built in doInBackground and handed to the media scanner.
         */
        File savedFile;
        /**
         * Random name chosen in onPreExecute; doInBackground reuses it to rebuild the same path.
         */
        String fileName;
        /**
         * True when the capture in onPreExecute was written. When it is false, doInBackground does
         * nothing more.
         */
        boolean saved;

        @Override
        protected String doInBackground(String... params)
        {
            // A failed capture skips the scan and leaves AppConfig.savedImagePath as it was.
            if (!saved)
            {
                return null;
            }
            // Rebuilt from the same folder and fileName as in onPreExecute, so it names the file
            // just written.
            savedFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.folderName
                                 + "/" + fileName);
            // Asks the media scanner to index the file so gallery apps can list it. Scanning is
            // asynchronous, and its completion goes to ScanCompletedListener, not back to this
            // method.
            MediaScannerConnection.scanFile(mediaContext, new String[]
                                            { savedFile.toString()}, null, new ScanCompletedListener(this));
            // Set before the ad or the save preview runs, and returned as the task's non-null
            // result.
            AppConfig.savedImagePath = Environment.getExternalStorageDirectory() + "/"
            + AppConfig.folderName + "/" + fileName;
            return AppConfig.savedImagePath;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Closed before either branch, so the spinner goes whether or not the save worked.
            progressDialog.dismiss();
            // A null result means that nothing was saved: the editor stays and says so.
            if (result == null)
            {
                Toast.makeText(Edit_Frame_Activity.this, "Unable to save the frame", Toast.LENGTH_LONG).show();
                return;
            }
            showInterstitialThenSave();
        }

        @Override
        protected void onPreExecute()
        {
            // Not cancelable, so Back cannot close it while the frame is captured and scanned.
            progressDialog = new ProgressDialog(Edit_Frame_Activity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // A random UUID gives each save a new file, so earlier saves are never overwritten.
            fileName = UUID.randomUUID().toString() + ".png";
            // The frame is captured here, on the main thread that draws its views. The file is
            // reached again only through the path rebuilt in doInBackground.
            saved = saveFrameLayoutAsImage(mainFrame, Environment.getExternalStorageDirectory() + "/"
                                           + AppConfig.folderName + "/" + fileName) != null;
        }
    }

}
