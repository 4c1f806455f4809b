/*
 * Lets the user zoom the image with two fingers and pan it with one while zoomed. A
 * ScaleGestureDetector changes a running scale, held between 1 and 4, around the pinch's focus
 * point. Single-finger moves shift the same matrix, but only when no pinch is in progress and the
 * image is zoomed in. Each touch down copies the view's current matrix, so every gesture continues
 * from what is on screen.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that the user can pinch to zoom (1x to 4x) and drag while zoomed.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    /**
     * This is the total zoom relative to the image as first laid out, and onScale keeps it between
     * 1 and 4.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The target zoom is clamped first and then turned back into a step from the
                // current zoom. At scale 3 with a pinch factor of 1.5, the target 4.5 is clamped
                // to 4, so the step is 4/3 and scale ends at exactly 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Switching to MATRIX and copying getImageMatrix makes the first gesture start from
            // the image's fitted position rather than from an identity matrix.
            setScaleType(ScaleType.MATRIX);
            matrix.set(getImageMatrix());
            last.set(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && scale > 1f) {
            matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
            setImageMatrix(matrix);
            last.set(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When one of two fingers lifts, the reference point moves to the finger that stays,
            // so the next move does not jump the image by the distance between the fingers.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            last.set(event.getX(keep), event.getY(keep));
        }
        // Returning true keeps every later event of the gesture coming to this view.
        return true;
    }
}
