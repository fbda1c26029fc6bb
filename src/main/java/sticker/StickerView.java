package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker of a StickerLayout: draws its bitmap through a matrix and, while it is being edited,
 * a border and three corner handles (remove top-left, rotate top-right, zoom bottom-right). A new
 * sticker starts being edited; a down that it takes makes it edited, one that misses it ends the
 * editing. One finger on the sticker drags it; a tap on remove takes it off its parent; dragging
 * zoom scales it and dragging rotate turns it, both about the sticker's centre. A touch on neither
 * is not consumed, so it reaches the sticker below or the photo.
 */
public class StickerView extends View
{

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int REMOVE = 2;
    private static final int ROTATE = 3;
    private static final int ZOOM = 4;

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final Paint borderPaint = new Paint();
    private Bitmap bitmap;
    private Bitmap[] handles;
    /** The bitmap's corners (top-left, top-right, bottom-right, bottom-left) and its centre. */
    private float[] bitmapPoints;
    private int mode = NONE;
    private boolean editing = true;
    private float startX, startY, centreX, centreY, startDistance, startAngle;

    /**
     * Makes an empty sticker; StickerLayout gives it its images.
     */
    public StickerView(Context context)
    {
        super(context);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2F);
    }

    /**
     * Sets the sticker's bitmap and the handle images drawn on its top-left, top-right and
     * bottom-right corners.
     */
    void setImages(Bitmap sticker, Bitmap remove, Bitmap rotate, Bitmap zoom)
    {
        bitmapPoints = new float[] { 0F, 0F, sticker.getWidth(), 0F, sticker.getWidth(), sticker.getHeight(), 0F, sticker.getHeight(), sticker.getWidth() / 2F, sticker.getHeight() / 2F };
        bitmap = sticker;
        handles = new Bitmap[] { remove, rotate, zoom };
    }

    /**
     * Centres the sticker when the view first gets its size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        if (oldw == 0 && oldh == 0)
        {
            matrix.setTranslate((w - bitmap.getWidth()) / 2F, (h - bitmap.getHeight()) / 2F);
        }
    }

    /**
     * Draws the bitmap and, while it is being edited, the border through its corners and a handle
     * centred on three corners.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        float[] p = points();
        canvas.drawBitmap(bitmap, matrix, null);
        if (!editing)
        {
            return;
        }
        for (int i = 0; i < 4; i++)
        {
            canvas.drawLine(p[2 * i], p[2 * i + 1], p[(2 * i + 2) % 8], p[(2 * i + 3) % 8], borderPaint);
        }
        for (int i = 0; i < 3; i++)
        {
            canvas.drawBitmap(handles[i], p[2 * i] - handles[i].getWidth() / 2F, p[2 * i + 1] - handles[i].getHeight() / 2F, null);
        }
    }

    /**
     * Starts, follows and ends a gesture. A down on a handle or on the sticker picks the mode
     * (handles first, as they overlap the corners) and makes the sticker edited; any other down
     * ends the editing and returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            mode = hitTest(x, y);
            editing = mode != NONE;
            invalidate();
            if (!editing)
            {
                return false;
            }
            float[] p = points();
            savedMatrix.set(matrix);
            startX = x;
            startY = y;
            centreX = p[8];
            centreY = p[9];
            startDistance = distance(x, y);
            startAngle = angle(x, y);
            return true;
        case MotionEvent.ACTION_MOVE:
            matrix.set(savedMatrix);
            if (mode == DRAG)
            {
                matrix.postTranslate(x - startX, y - startY);
            }
            else if (mode == ZOOM)
            {
                float scale = distance(x, y) / startDistance;
                matrix.postScale(scale, scale, centreX, centreY);
            }
            else if (mode == ROTATE)
            {
                matrix.postRotate(angle(x, y) - startAngle, centreX, centreY);
            }
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
            if (mode == REMOVE)
            {
                ((ViewGroup) getParent()).removeView(this);
            }
            // fall through: the gesture ends either way
        case MotionEvent.ACTION_CANCEL:
            mode = NONE;
            return true;
        default:
            return true;
        }
    }

    /**
     * Returns the bitmap's corners and centre as they are on the view now.
     */
    private float[] points()
    {
        float[] p = new float[10];
        matrix.mapPoints(p, bitmapPoints);
        return p;
    }

    /**
     * Returns the gesture that a down at (x, y) starts: REMOVE, ROTATE or ZOOM on that handle's
     * image, DRAG on the sticker, else NONE.
     */
    private int hitTest(float x, float y)
    {
        float[] p = points();
        for (int i = 0; i < 3; i++)
        {
            if (Math.abs(x - p[2 * i]) <= handles[i].getWidth() / 2F && Math.abs(y - p[2 * i + 1]) <= handles[i].getHeight() / 2F)
            {
                return REMOVE + i;
            }
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] q = { x, y };
        inverse.mapPoints(q);
        return q[0] >= 0 && q[1] >= 0 && q[0] <= bitmap.getWidth() && q[1] <= bitmap.getHeight() ? DRAG : NONE;
    }

    /**
     * Returns the distance of (x, y) from the sticker's centre at the gesture's start.
     */
    private float distance(float x, float y)
    {
        return (float) Math.hypot(x - centreX, y - centreY);
    }

    /**
     * Returns the angle in degrees of (x, y) about the sticker's centre at the gesture's start.
     */
    private float angle(float x, float y)
    {
        return (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
    }
}
