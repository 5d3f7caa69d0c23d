/*
 * Robolectric tests of the GPS and photo tab. open signs in, always stores HR001, grants fine
 * location and shows the tab. addPoint taps the add button and then feeds a GPS fix to the
 * location manager's shadow. capture taps capture, checks that the camera was asked for, returns a
 * bitmap as the camera result and fills in the description dialog. The tests cover the limits of 5
 * points and 2 photos, deleting and re-describing, and having no open application.
 */
package minet.com.minetapplication.fragment;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.R;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {
    private MainActivity activity;
    private FormarDataBase db;

    private LocationFragment open(String appNo) throws Exception {
        signIn(appNo);
        storeApplication("HR001", "DC");
        // The permission is granted before the activity starts.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = openMain();
        db = new FormarDataBase(activity);
        click(activity, R.id.txt_gps);
        return (LocationFragment) shown(activity);
    }

    /** Taps "Add GPS Point" and lets the GPS provider report this fix. */
    private void addPoint(double latitude, double longitude) {
        click(activity, R.id.btn_add_gps);
        // The tap comes first and the fix is simulated after it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Taps "Capture Image" and hands back a photo as the camera app does, then describes it. */
    private Dialog capture(String description) {
        click(activity, R.id.btn_capture);
        // This consumes the started intent; the last test relies on it being null when no camera
        // was started.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The "data" extra is where an ACTION_IMAGE_CAPTURE result returns its bitmap.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cameradescriptionEdit)).setText(description);
        click(dialog.findViewById(R.id.cameraOkbutton), R.id.cameraOkbutton);
        return dialog;
    }

    @Test
    public void pointsAreAddedListedAndDeletedAndASixthIsRefused() throws Exception {
        open("HR001");
        addPoint(29.6857, 76.9905);
        addPoint(29.6861, 76.9912);
        addPoint(29.6866, 76.9920);
        assertEquals(3, db.CountGPS("HR001"));
        LocationFragment gps = (LocationFragment) shown(activity);
        // Rows follow insertion order, so the second row shows the second point's latitude.
        assertEquals("29.6861", text(laidOut(gps.recycle_gps).getChildAt(1), R.id.txt_lat));

        click(gps.recycle_gps.getChildAt(1), R.id.txt_id);
        // Tapping the row's id asks for confirmation; Yes deletes that point.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, laidOut(((LocationFragment) shown(activity)).recycle_gps).getChildCount());
        // After the middle point is deleted, the third point moves to index 1, so its longitude
        // 76.9920 is read there.
        assertEquals(76.9920, db.getGPS("HR001").get(1).getLongitude(), 0);

        addPoint(29.1, 76.1);
        addPoint(29.2, 76.2);
        addPoint(29.3, 76.3);
        // Two points left plus three new ones makes 5, the limit.
        assertEquals(5, db.CountGPS("HR001"));
        ShadowToast.reset();
        click(activity, R.id.btn_add_gps);
        // Toasts are reset just before, so this message comes from the sixth tap itself.
        assertEquals("Only 5 GPS points can be added.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosAreStoredWithTheirDescriptionAndAThirdIsRefused() throws Exception {
        open("HR001");
        Dialog empty = capture("  ");
        // A description of spaces only is refused with an error and stores no image.
        assertEquals("Please enter the description", ((EditText) empty.findViewById(R.id.cameradescriptionEdit)).getError());
        assertEquals(0, db.getImageCount("HR001"));
        // The refused dialog stays open, so it is closed before the next capture.
        empty.dismiss();

        capture("Screen filter");
        capture("Laterals");
        assertEquals("Laterals", db.getImageDetails("HR001").get(1).getDiscription());
        // The image bytes are stored and can be read back by the row's id.
        assertNotNull(db.getImage(db.getImageDetails("HR001").get(0).getId()));
        ListView photos = laidOut(((LocationFragment) shown(activity)).list_image);
        assertEquals("Screen filter", text(photos.getChildAt(0), R.id.txt_long));

        ShadowToast.reset();
        click(activity, R.id.btn_capture);
        // Two photos are the limit; a third tap only shows a toast.
        assertEquals("Only 2 images can be captured.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredPhotoIsViewedReDescribedAndDeleted() throws Exception {
        open("HR001");
        capture("Filter");
        ListView photos = laidOut(((LocationFragment) shown(activity)).list_image);
        photos.getChildAt(0).performClick();
        Dialog view = ShadowDialog.getLatestDialog();
        // Tapping a stored photo opens a dialog showing its image.
        assertNotNull(((android.widget.ImageView) view.findViewById(R.id.picCameraImage)).getDrawable());
        ((EditText) view.findViewById(R.id.cameradescriptionEdit)).setText("Screen filter at the pump ");
        click(view.findViewById(R.id.updatebutton), R.id.updatebutton);
        // The trailing space is trimmed when the description is updated.
        assertEquals("Screen filter at the pump", db.getImageDetails("HR001").get(0).getDiscription());

        laidOut(((LocationFragment) shown(activity)).list_image).getChildAt(0).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deletebutton), R.id.deletebutton);
        // Delete asks for confirmation; after Yes, no image is left for HR001.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getImageCount("HR001"));
    }

    @Test
    public void withoutAnApplicationNothingIsAdded() throws Exception {
        // HR001 is stored, but no application is open in the session.
        open("");
        click(activity, R.id.btn_add_gps);
        assertEquals("No application found.", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_capture);
        // A null result shows that no camera activity was started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
