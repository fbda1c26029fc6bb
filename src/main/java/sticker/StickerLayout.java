package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the stickers over the photo, one StickerView each, the newest on top. The handle images
 * are set once and given to every sticker added afterwards.
 */
public class StickerLayout extends FrameLayout
{

    private Bitmap zoomHandle;
    private Bitmap removeHandle;
    private Bitmap rotateHandle;

    /**
     * Inflated from the layout.
     */
    public StickerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Sets the image of the bottom-right handle, which scales a sticker.
     */
    public void setZoomRes(int res)
    {
        zoomHandle = BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * Sets the image of the top-left handle, which removes a sticker.
     */
    public void setRemoveRes(int res)
    {
        removeHandle = BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * Sets the image of the top-right handle, which rotates a sticker.
     */
    public void setRotateRes(int res)
    {
        rotateHandle = BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * Adds bitmap as a new sticker on top of the others, centred in this layout.
     */
    public void addStickerBitmap(Bitmap bitmap)
    {
        StickerView stickerView = new StickerView(getContext());
        stickerView.setImages(bitmap, removeHandle, rotateHandle, zoomHandle);
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds the drawable res as a new sticker, as addStickerBitmap does.
     */
    public void addStickerResource(int res)
    {
        addStickerBitmap(BitmapFactory.decodeResource(getResources(), res));
    }
}
