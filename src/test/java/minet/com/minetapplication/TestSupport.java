package minet.com.minetapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.ComponenetModel;
import minet.com.minetapplication.model.CropModel;
import minet.com.minetapplication.model.LandCropModel;
import minet.com.minetapplication.model.XmlParse;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.ServiceStub;

/** Shared test steps: the service stand-in behind the JVM's proxy setting, a session, stored rows. */
public final class TestSupport {
    public static final String USER = "surveyor1";
    private static ServiceStub service;

    private TestSupport() {
    }

    /** Starts the stand-in once and points the app's plain-http addresses at it. */
    public static synchronized ServiceStub service() throws Exception {
        if (service == null) {
            service = new ServiceStub(Paths.get("stubs/service/data"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(service.start(0)));
        }
        return service;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void session(String key, String value) {
        SessionData.SaveApplicationNumber(value, context(), key);
    }

    public static String session(String key) {
        return SessionData.getApplicationNumber(context(), key);
    }

    /** Signs USER in, as LoginActivity does, and opens appNo (empty: none). */
    public static void signIn(String appNo) throws Exception {
        service();
        session("username", USER);
        session("isLogin", "True");
        session("applicationnumber", appNo);
    }

    /**
     * Opens the main screen and waits until its farmer tab has listed the user's applications and picked
     * the open one; an open application with no stored farmer row is let go then, as on a device.
     */
    public static MainActivity openMain() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Spinner applications = activity.findViewById(R.id.spinner_app_number);
        idleUntil(() -> applications.getAdapter() != null);
        idle();
        return activity;
    }

    /** Stores one application's farmer, land, crop and component rows as the farmer tab does. */
    public static void storeApplication(String appNo, String techType) {
        String open = session("applicationnumber");
        session("applicationnumber", appNo);
        FormarDataBase db = new FormarDataBase(context());
        XmlParse farmer = new XmlParse();
        farmer.setName("Farmer " + appNo);
        farmer.setSpacing("1.2 x 0.6 m");
        farmer.setInstallationArea("2.0 Acre");
        farmer.setTechType(techType);
        db.insertFormarDetails(Collections.singletonList(farmer), context());
        LandCropModel land = new LandCropModel();
        land.setKhasra("45");
        land.setKila("12");
        land.setMarla("0");
        db.insertLAND(Collections.singletonList(land), context());
        CropModel crop = new CropModel();
        crop.setName("Kinnow");
        crop.setType("Fruit");
        crop.setArea("2.0");
        db.insertCROP(Collections.singletonList(crop), context());
        db.insertCOMPONENT(Arrays.asList(component("C01", "PVC Pipe"), component("C02", "Lateral")), context());
        session("applicationnumber", open);
    }

    /** Stores everything that submit checks for appNo, as the tabs store it. */
    public static void storeComplete(String appNo) {
        storeApplication(appNo, "DC");
        String open = session("applicationnumber");
        session("applicationnumber", appNo);
        FormarDataBase db = new FormarDataBase(context());
        db.UpdateCROPAREA("True", appNo);
        db.UpdateComponent("95", db.getCOMPONENT(appNo).get(0).getComid());
        for (int i = 0; i < 3; i++) {
            db.insertGPS(29.68 + i / 100.0, 76.99, "", context());
        }
        db.InsertImage("IMG_1.jpg", "Filter", photo(), context());
        db.InsertImage("IMG_2.jpg", "Laterals", photo(), context());
        db.insertRemObs(appNo, "Installed as designed", "True", "True", "True", "True", "True", "True", "True", "True",
                "True", "True", "True");
        session("applicationnumber", open);
    }

    public static byte[] photo() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    private static ComponenetModel component(String code, String name) {
        ComponenetModel component = new ComponenetModel();
        component.setCompCode(code);
        component.setName(name);
        component.setUomCode("MTR");
        component.setUnit("Meter");
        component.setBis("IS 4985");
        component.setVendorQuantity("100");
        component.setInstalledQuantity("");
        return component;
    }

    /** Runs the main looper until the condition holds (background work and replies arrive meanwhile). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment shown(AppCompatActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    public static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    public static void click(AppCompatActivity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Lays a list out on a phone-sized area, so that its rows exist. */
    public static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Answers the latest dialog, a framework or a support AlertDialog, with its button
     * (DialogInterface.BUTTON_POSITIVE: Yes).
     */
    public static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(button)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(button)).performClick();
        idle();
    }
}
