package sticker;

/** SKELETON */
public class StickerView extends android.view.View
{
    public StickerView(android.content.Context context)
    {
        super(context);
    }
}
