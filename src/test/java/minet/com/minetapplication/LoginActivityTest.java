/*
 * Drives LoginActivity under Robolectric. Each test gets a fresh activity built after service(),
 * fills the two fields and presses the login button. The tests cover an accepted pair, a rejected
 * password, the empty-field checks and the skip for a user already signed in. Results are read
 * from the session, toasts, dialogs and the next started activity.
 */
package minet.com.minetapplication;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import minet.com.minetapplication.Activity.LoginActivity;
import minet.com.minetapplication.Activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        service();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void signInWith(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.getWindow().getDecorView(), R.id.btn_login);
    }

    @Test
    public void aGoodPairSavesTheSessionAndOpensMain() throws Exception {
        signInWith(USER, "field@123");
        // The SOAP call runs on an AsyncTask, so the test waits until openMain has finished the
        // activity before reading the session.
        idleUntil(() -> activity.isFinishing());
        assertEquals(USER, session("username"));
        assertEquals("True", session("isLogin"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordStaysWithAMessage() throws Exception {
        signInWith(USER, "wrong");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        // A rejected pair writes nothing, so the flag still reads as the empty string.
        assertEquals("", session("isLogin"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyFieldGetsItsErrorAndNoCall() {
        // The password is checked only once the user name is non-empty, so each call shows the
        // error of its one empty field.
        signInWith(USER, "");
        assertEquals("Please enter the password", ((EditText) activity.findViewById(R.id.et_password)).getError());
        signInWith("", "field@123");
        assertEquals("Please enter the user name", ((EditText) activity.findViewById(R.id.et_username)).getError());
        // The progress dialog is created only when the task starts, so no dialog means no call was
        // made.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSignedInUserGoesStraightOn() throws Exception {
        signIn("");
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
