/*
 * Robolectric test of the components tab. It lists the two components that storeApplication stored
 * and stores an installed quantity entered through a dialog. enter taps the second row's installed
 * button, types into the dialog and presses OK. An empty entry is refused with an error; a number
 * is stored and shown on the row.
 */
package minet.com.minetapplication.fragment;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.R;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ComponentsFragmentTest {

    /**
     * Laid out so the RecyclerView rows exist; it is fetched again through shown each time, so
     * later reads use the list now on screen.
     */
    private RecyclerView list(MainActivity activity) {
        return laidOut(((ComponentsFragment) shown(activity)).recyclerView);
    }

    private void enter(RecyclerView list, String quantity) {
        click(list.getChildAt(1), R.id.btn_installed);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cameradescriptionEdit)).setText(quantity);
        click(dialog.findViewById(R.id.cameraOkbutton), R.id.cameraOkbutton);
    }

    @Test
    public void listsTheComponentsAndStoresAnEnteredQuantity() throws Exception {
        signIn("HR001");
        storeApplication("HR001", "DC");
        MainActivity activity = openMain();
        click(activity, R.id.txt_comp);
        RecyclerView list = list(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Lateral", text(list.getChildAt(1), R.id.txt_name));
        // Before any entry, the button shows the unit code "MTR", since the installed quantity was
        // stored as "".
        assertEquals("MTR", text(list.getChildAt(1), R.id.btn_installed));

        // An empty quantity sets an error on the field and leaves the stored value "".
        enter(list, "");
        assertEquals("Please enter the Quantity",
                ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cameradescriptionEdit)).getError());
        assertEquals("", new FormarDataBase(activity).getCOMPONENT("HR001").get(1).getInstalledQuantity());

        enter(list, "240");
        // "240" is written to the second component's row and then shown on its button.
        assertEquals("240", new FormarDataBase(activity).getCOMPONENT("HR001").get(1).getInstalledQuantity());
        assertEquals("240", text(list(activity).getChildAt(1), R.id.btn_installed));
    }
}
