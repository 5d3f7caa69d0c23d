/*
 * Checks SaveFormActivity started with a plain intent. Its list lays out two rows, tapping the
 * second shows the activity's popup window, and the popup's txt_close view closes it.
 */
package minet.com.minetapplication.Activity;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import minet.com.minetapplication.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveFormActivityTest {

    @Test
    public void listsItsRowsAndATappedRowShowsThePopupWhichCloses() {
        SaveFormActivity activity = Robolectric.buildActivity(SaveFormActivity.class,
                new Intent(context(), SaveFormActivity.class)).setup().get();
        RecyclerView rows = laidOut(activity.recyclerView);
        // The two rows come from data the activity loads itself; this test adds none.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        PopupWindow popup = activity.mpopupWindow;
        assertTrue(popup.isShowing());
        click(popup.getContentView(), R.id.txt_close);
        assertFalse(popup.isShowing());
    }
}
