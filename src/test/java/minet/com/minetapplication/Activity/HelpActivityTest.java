/*
 * Checks HelpActivity: the action bar title, that all seventeen screenshot views hold a drawable,
 * and the zoom dialog. Tapping a screenshot opens a dialog whose TouchImageView must zoom under a
 * simulated pinch, and whose close view dismisses it.
 */
package minet.com.minetapplication.Activity;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import minet.com.minetapplication.ImageView.TouchImageView;
import minet.com.minetapplication.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** A two-finger pinch whose second finger moves from 200,200 to 400,400. */
    private static void pinch(TouchImageView view) {
        // Every event shares one down time, and each step is 10 ms later, so the detector sees a
        // gesture moving through time.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int step = 0; step <= 10; step++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = at[0].y = 100;
            at[1].x = at[1].y = 200 + 20 * step;
            // On step 0 the second finger goes down, with pointer index 1 shifted into the action.
            // The ten moves then carry it to 400,400 while the first finger stays at 100,100. The
            // span grows from about 141 to about 424, threefold.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void showsTheScreenshotsAndZoomsATappedOne() {
        HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(activity.getString(R.string.app_name), ((TextView) bar.getCustomView()).getText().toString());
        for (int i = 1; i <= 17; i++) {
            // Ids are looked up by name, screen1 to screen17, so a missing id makes the cast view
            // null and the test fails.
            int id = activity.getResources().getIdentifier("screen" + i, "id", activity.getPackageName());
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
        activity.findViewById(R.id.screen5).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        TouchImageView image = laidOut((TouchImageView) zoom.findViewById(R.id.zoom_img));
        assertNotNull(image.getDrawable());
        float[] before = new float[9], after = new float[9];
        image.getImageMatrix().getValues(before);
        pinch(image);
        image.getImageMatrix().getValues(after);
        // The pinch triples the finger span, so a zoom that is clamped or only partly detected
        // still clears the 1.5-fold bar.
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);

        click(zoom.findViewById(R.id.close_zoom_img), R.id.close_zoom_img);
        assertFalse(zoom.isShowing());
    }
}
