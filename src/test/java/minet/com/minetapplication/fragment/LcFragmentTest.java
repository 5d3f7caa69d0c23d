/*
 * Robolectric tests of the land and crop tab. They check that the tab lists the stored land and
 * crop rows and shows the installation area. They also check that the spacing checkbox is stored
 * where submit reads it. Without an open application, the box will not stay checked and nothing is
 * written.
 */
package minet.com.minetapplication.fragment;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.R;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LcFragmentTest {

    private LcFragment open(MainActivity activity) {
        click(activity, R.id.txt_lc);
        return (LcFragment) shown(activity);
    }

    /**
     * The toast is not reset here; each assertion reads the latest toast, which this submit
     * replaces.
     */
    private void submit(MainActivity activity) {
        click(activity, R.id.txt_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void listsLandAndCropAndTheSpacingBoxLetsSubmitPass() throws Exception {
        signIn("HR001");
        storeApplication("HR001", "DC");
        MainActivity activity = openMain();
        LcFragment lc = open(activity);
        RecyclerView land = laidOut(lc.recycle_land);
        assertEquals(1, land.getChildCount());
        assertEquals("45", text(land.getChildAt(0), R.id.txt_khasra));
        assertEquals("Kinnow", text(laidOut(lc.recycle_crop).getChildAt(0), R.id.txt_crop_name));
        // "2.0 Acre" is the installation area that storeApplication set on the farmer row.
        assertEquals("Installation Area : 2.0 Acre", text(lc.getView(), R.id.txt_installation_area));

        CheckBox spacing = lc.getView().findViewById(R.id.chk_spacing);
        assertFalse(spacing.isChecked());
        submit(activity);
        assertEquals("Please check spacing checkbox.", ShadowToast.getTextOfLatestToast());
        lc = (LcFragment) shown(activity);

        ((CheckBox) lc.getView().findViewById(R.id.chk_spacing)).setChecked(true);
        submit(activity);
        // Once spacing is checked, the next failing check is the installed quantity, since
        // storeApplication left quantities empty.
        assertEquals("Please fill installed quantity.", ShadowToast.getTextOfLatestToast());
        // Reopening the tab shows the box still checked, so the value was stored and not only kept
        // in the view.
        assertTrue(((CheckBox) open(activity).getView().findViewById(R.id.chk_spacing)).isChecked());
    }

    @Test
    public void withoutAnApplicationTheBoxStaysUncheckedAndNothingIsStored() throws Exception {
        signIn("");
        // storeApplication puts the session's empty application number back after storing HR001,
        // so none is open here.
        storeApplication("HR001", "DC");
        MainActivity activity = openMain();
        CheckBox spacing = open(activity).getView().findViewById(R.id.chk_spacing);
        spacing.setChecked(true);
        // The check is undone at once, and HR001's crop-area value stays "".
        assertFalse(spacing.isChecked());
        FormarDataBase db = new FormarDataBase(activity);
        assertEquals("", db.getCropArea("HR001").getString(0));
    }
}
