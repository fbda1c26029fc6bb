package sticker;

/** SKELETON */
public class StickerLayout extends android.widget.FrameLayout
{
    public StickerLayout(android.content.Context context, android.util.AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setZoomRes(int res) {}
    public void setRemoveRes(int res) {}
    public void setRotateRes(int res) {}
    public void addStickerBitmap(android.graphics.Bitmap bitmap) {}
    public void addStickerResource(int res) {}
}
