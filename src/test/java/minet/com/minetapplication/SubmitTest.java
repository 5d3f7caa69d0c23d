/*
 * Robolectric tests of the main screen's submit button, run against ServiceStub through the JVM's
 * proxy settings. Submit first needs an open application. With one open, it asks for confirmation;
 * after Yes it either stops with a toast on the tab of the first failing check or sends the
 * record. The first test starts from a record that passes every check. It then breaks one check at
 * a time, from the last check back to the first, so each submit fails only on the check just
 * broken. The other tests cover having no open application, a saved reply and any other reply.
 */
package minet.com.minetapplication;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import org.json.JSONObject;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.fragment.ComponentsFragment;
import minet.com.minetapplication.fragment.FarmerFragment;
import minet.com.minetapplication.fragment.LcFragment;
import minet.com.minetapplication.fragment.LocationFragment;
import minet.com.minetapplication.fragment.RemarkFragment;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.ServiceStub;

@RunWith(RobolectricTestRunner.class)
public class SubmitTest {
    /**
     * Set by each test from openMain; submit and assertStops both act on it.
     */
    private MainActivity activity;

    /**
     * Resets the toasts first, so the later assertions read this submit's toast and not one from
     * an earlier step; answering Yes assumes the confirmation dialog opened, which happens only
     * while an application is open.
     */
    private void submit() throws Exception {
        ShadowToast.reset();
        click(activity, R.id.txt_submit);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * A stop means three things: the check's toast, that check's fragment in R.id.frame, and the
     * given tab label set in bold.
     */
    private void assertStops(String message, Class<?> fragment, TextView tab) throws Exception {
        submit();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(fragment, shown(activity).getClass());
        assertEquals(Typeface.BOLD, tab.getTypeface().getStyle());
    }

    @Test
    public void eachCheckStopsOnItsTabInSaveDatasOrder() throws Exception {
        signIn("HR001");
        storeComplete("HR001");
        activity = openMain();
        FormarDataBase db = new FormarDataBase(context());
        // Each step takes back one part of the complete record, from the last check to the first.
        db.updateObj("OBS11", "false", "HR001");
        // OBS11 set to "false" breaks only the physical observation check; storeComplete stored
        // all observations as "True".
        assertStops("Please check all physical observation checkbox.", RemarkFragment.class, activity.tv_rem);
        db.updateRemark("", "HR001");
        // An empty remark gives this message, leading space included, as the code compares it.
        assertStops(" Please fill remark.", RemarkFragment.class, activity.tv_rem);
        db.getWritableDatabase().execSQL("delete from REMOBJTABlE");
        // The remark tab that the last check opened stores a fresh row; without one, the check before it.
        click(activity, R.id.txt_lc);
        // This second delete comes after the tab switch, so the table is empty when submit runs.
        db.getWritableDatabase().execSQL("delete from REMOBJTABlE");
        assertStops("Please fill remark/observations.", RemarkFragment.class, activity.tv_rem);
        // Deleting only the first of the two stored images leaves one, which gives the two-image
        // message rather than the no-image one.
        db.deleteImageRecord(db.getImageDetails("HR001").get(0).getId());
        assertStops("Please capture 2 images and fill description.", LocationFragment.class, activity.tv_gps);
        db.getWritableDatabase().execSQL("delete from IMAGE");
        assertStops("Please capture image and fill description.", LocationFragment.class, activity.tv_gps);
        // Of the three points storeComplete stored, only rows with id 1 or less stay, so the count
        // falls below 3.
        db.getWritableDatabase().execSQL("delete from gps where id > 1");
        assertStops("Please fill atleast 3 GPS coordinates.", LocationFragment.class, activity.tv_gps);
        db.getWritableDatabase().execSQL("delete from gps");
        assertStops("Please fill GPS location.", LocationFragment.class, activity.tv_gps);
        // The first component was filled with "95"; " 0 " (padded) now fails the
        // installed-quantity check.
        db.UpdateComponent(" 0 ", db.getCOMPONENT("HR001").get(0).getComid());
        assertStops("Please fill installed quantity.", ComponentsFragment.class, activity.tv_comp);
        db.getWritableDatabase().execSQL("delete from component");
        assertStops("Please fill installation details.", ComponentsFragment.class, activity.tv_comp);
        // storeComplete stored "True" here; "false" fails the spacing check.
        db.UpdateCROPAREA("false", "HR001");
        assertStops("Please check spacing checkbox.", LcFragment.class, activity.tv_lc);
        db.getWritableDatabase().execSQL("delete from cropdetails");
        assertStops("Please fill crop details.", LcFragment.class, activity.tv_lc);
        db.getWritableDatabase().execSQL("delete from landdetails");
        assertStops("Please fill land details.", LcFragment.class, activity.tv_lc);
        // With farmer rows gone, the first check fails and the farmer tab is shown.
        db.getWritableDatabase().execSQL("delete from FormarDetails");
        assertStops("Please fill farmer details.", FarmerFragment.class, activity.tv_farmer);
    }

    @Test
    public void withoutAnApplicationThereIsNothingToSubmit() throws Exception {
        signIn("");
        activity = openMain();
        click(activity, R.id.txt_submit);
        assertEquals("No application found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompleteRecordReachesTheServiceAndIsDeletedWhenSaved() throws Exception {
        ServiceStub service = service();
        // The service is static and shared, so accepted keeps requests from other tests; reading
        // at this index picks this test's request.
        int before = service.accepted.size();
        signIn("HR001");
        storeComplete("HR001");
        activity = openMain();
        submit();
        // The reply arrives through background work, so the looper runs until a toast appears.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Record Saved Successfully", ShadowToast.getTextOfLatestToast());
        JSONObject record = new JSONObject(service.accepted.get(before)).getJSONObject("IAD");
        assertEquals("HR001", record.getString("AppNo"));
        assertEquals(3, record.getJSONArray("GPSDet").length());
        // storeComplete filled only the first component with 95; the second, stored as "", is sent
        // as "0".
        assertEquals("95", record.getJSONArray("ComDetail").getJSONObject(0).getString("compInstalledQuantity"));
        assertEquals("0", record.getJSONArray("ComDetail").getJSONObject(1).getString("compInstalledQuantity"));
        assertEquals("Laterals", record.getJSONArray("site").getJSONObject(1).getString("imageDescription"));
        assertEquals("True", record.getJSONArray("phy").getJSONObject(0).getString("COPY_CHEQUE"));
        // SMI carries the tech type "DC" passed to storeApplication.
        assertEquals("DC", record.getJSONArray("GpsD").getJSONObject(0).getString("SMI"));
        // After a saved reply, the open application is cleared from the session and its rows are
        // deleted.
        assertEquals("", session("applicationnumber"));
        assertEquals(0, new FormarDataBase(context()).CountDetails("HR001"));
    }

    @Test
    public void anotherReplyKeepsTheRecord() throws Exception {
        // HR404 does not get the saved reply, so the session and the stored rows both stay.
        signIn("HR404");
        storeComplete("HR404");
        activity = openMain();
        submit();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong..Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("HR404", session("applicationnumber"));
        // All three stored GPS points remain.
        assertEquals(3, new FormarDataBase(context()).getGPS("HR404").size());
    }
}
