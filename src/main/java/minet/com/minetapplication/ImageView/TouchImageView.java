/*
 * Pinch zoom for an ImageView. Every touch goes to a ScaleGestureDetector, whose onScale switches
 * the view to matrix scaling on the first pinch. It then scales the image about the pinch focus,
 * keeping the total zoom between 1 and maxZoom.
 */
package minet.com.minetapplication.ImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user can pinch to zoom, from the fitted picture up to the factor given to
 * setMaxZoom.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total zoom relative to the fitted picture, so each step scales the matrix by the ratio of
     * the new zoom to the old one.
     */
    private float currentZoom = 1f;
    private float maxZoom = 3f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The first pinch starts from the fitted picture's matrix.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Example: at 2.5 with maxZoom 3, a factor of 1.5 asks for 3.75, which is clamped
                // to 3, so the matrix is scaled by 3/2.5 = 1.2.
                float zoom = Math.max(1f, Math.min(maxZoom, currentZoom * detector.getScaleFactor()));
                matrix.postScale(zoom / currentZoom, zoom / currentZoom, detector.getFocusX(), detector.getFocusY());
                currentZoom = zoom;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
