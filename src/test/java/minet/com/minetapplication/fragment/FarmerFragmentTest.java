/*
 * Robolectric tests of the farmer tab, with application numbers and details served by ServiceStub.
 * open builds the activity directly, moves the main looper's clock two seconds ahead, and waits
 * for the farmer's progress dialog to close. Picking an application then loads its farmer, land
 * and component rows into SQLite and stores it in the session. Other tests cover an application
 * that is already stored, a slow reply and an unreachable service.
 */
package minet.com.minetapplication.fragment;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.R;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FarmerFragmentTest {
    private MainActivity activity;
    /**
     * Set by open and read by pick and the assertions.
     */
    private FarmerFragment farmer;

    /** Opens the main screen, lets two seconds pass, and waits until the application numbers have come. */
    private void open() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        farmer = (FarmerFragment) shown(activity);
        // idleFor moves the main looper's clock forward, so work posted with a delay runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The wait lasts until the fragment's dialog closes, which the test treats as the list
        // having arrived.
        idleUntil(() -> !farmer.dialog.isShowing());
    }

    /** Waits, letting the farmer's details' 1.5 s pass each time, until this name shows. */
    private void waitForFarmer(String name) throws Exception {
        idleUntil(() -> {
            // Each poll moves the clock 1.5 s forward before it compares the name, so a delayed
            // display still shows within the poll limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            return farmerName().equals(name);
        });
    }

    private String farmerName() {
        return ((TextView) activity.findViewById(R.id.tvformarName)).getText().toString();
    }

    /** Picks as the dropdown does; Robolectric's setSelection(int) would report the pick twice. */
    private void pick(int position) throws Exception {
        // Passing false selects without animation.
        farmer.spinner_app_number.setSelection(position, false);
        idle();
    }

    @Test
    public void listsTheUsersApplicationsAndStoresAndShowsThePickedOne() throws Exception {
        signIn("");
        open();
        // Four entries are listed; HR001 sits at position 1.
        assertEquals(4, farmer.spinner_app_number.getCount());
        assertEquals("HR001", farmer.spinner_app_number.getItemAtPosition(1));
        pick(1);
        FormarDataBase db = new FormarDataBase(context());
        waitForFarmer("Ram Kumar");
        // Three component rows, two land rows and tech type "DC" all come from the service's data
        // for HR001.
        assertEquals(3, db.CountCOMPONENT());
        assertEquals("HR001", session("applicationnumber"));
        assertEquals(2, db.getLANDDetails("HR001").size());
        assertEquals("DC", db.getFormarDetails("HR001").get(0).getTechType());
    }

    @Test
    public void anApplicationWithoutDataIsNotOnStage() throws Exception {
        signIn("");
        open();
        // After this pick, no farmer row is stored for HR404 and a toast explains why.
        pick(3);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Application is not on stage of physical verification.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new FormarDataBase(context()).CountDetails("HR404"));
    }

    @Test
    public void aStoredApplicationIsShownFromSqlite() throws Exception {
        signIn("HR002");
        storeApplication("HR002", "MS");
        open();
        idle();
        // An application already in the session and in SQLite is selected and shown from the
        // stored row ("Farmer HR002").
        assertEquals("HR002", farmer.spinner_app_number.getSelectedItem());
        assertEquals("Farmer HR002", farmerName());
        // The stored farmer count stays at 1, so no second row was added for HR002.
        assertEquals(1, new FormarDataBase(context()).CountDetails("HR002"));
    }

    @Test
    public void aSlowServiceIsWaitedForBeforeTheListAndTheFarmerShow() throws Exception {
        signIn("HR002");
        storeApplication("HR002", "MS");
        // The delay is on the shared static service, so the finally block resets it and later
        // tests are not slowed.
        service().delay = 500;
        try {
            open();
            assertEquals("HR002", farmer.spinner_app_number.getSelectedItem());
            assertEquals("Farmer HR002", farmerName());
            pick(1);
            waitForFarmer("Ram Kumar");
        } finally {
            service().delay = 0;
        }
    }

    @Test
    public void anUnreachableServiceEndsTheWaitWithNoApplications() throws Exception {
        signIn("");
        String port = System.getProperty("http.proxyPort");
        // A socket bound to a free port is closed at the end of this try, so the proxy port then
        // refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            open();
        } finally {
            // The proxy port is a JVM-wide property that all tests use, so it is put back even if
            // open fails.
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(0, farmer.spinner_app_number.getCount());
    }
}
