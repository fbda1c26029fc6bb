/*
 * Keeps the view's image matrix in step with a touch gesture. Each down copies the matrix the view
 * shows now and saves it. Each move rebuilds the matrix from that saved copy plus one translate or
 * one scale, so offsets never add up across moves. The mode set on the first or second finger's
 * down picks which of the two a move applies, and lifting any finger ends it. The view gets the
 * matrix after every event, and every event is consumed.
 */
package com.quabelio.christmasphotoeditor.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves and zooms the image of an ImageView with scaleType matrix: one finger drags it, two
 * fingers pinch-zoom it about their midpoint.
 */
public class ImageTouchListener implements View.OnTouchListener
{

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private int mode = NONE;
    /**
     * Finger spacing at the second finger's down; the zoom scale is the current spacing divided by
     * this.
     */
    private float oldDistance = 1F;

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            // Starting from the matrix the view shows now lets a new drag carry on from where the
            // last gesture left the image.
            matrix.set(imageView.getImageMatrix());
            savedMatrix.set(matrix);
            start.set(event.getX(), event.getY());
            mode = DRAG;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            oldDistance = distance(event);
            // Fingers 10 px apart or closer don't start a zoom, which keeps the later division
            // away from tiny spacings; the mode stays as it was.
            if (oldDistance > 10F)
            {
                savedMatrix.set(matrix);
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mode == DRAG)
            {
                // Resetting to savedMatrix first makes the translate the whole offset since the
                // down: a finger 30 px right of start moves the image 30 px, not 30 px per event.
                matrix.set(savedMatrix);
                matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
            }
            else if (mode == ZOOM)
            {
                // For example, fingers 100 px apart at the second down and 150 px now give a scale
                // of 1.5 about the saved midpoint.
                float scale = distance(event) / oldDistance;
                matrix.set(savedMatrix);
                matrix.postScale(scale, scale, mid.x, mid.y);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            // A finger left on the glass after a zoom does not resume dragging; only a new down
            // does.
            mode = NONE;
            break;
        }
        imageView.setImageMatrix(matrix);
        return true;
    }

    /**
     * Distance between the first two fingers.
     */
    private float distance(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
