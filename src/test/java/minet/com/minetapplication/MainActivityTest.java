/*
 * Robolectric tests of MainActivity after a sign-in, optionally with an application number in the
 * session. They check the title and first tab, and that each tab bolds itself alone and shows its
 * fragment. They cover the save, saved-list, clear, logout, help and back flows, and the session
 * and database state each leaves behind. Dialog views are clicked directly, and alert choices are
 * made with answer and a DialogInterface button constant.
 */
package minet.com.minetapplication;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import minet.com.minetapplication.Activity.HelpActivity;
import minet.com.minetapplication.Activity.LoginActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheUserInTheTitleAndTheFarmerTabOpen() throws Exception {
        signIn("");
        MainActivity activity = openMain();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Logged in User : " + USER, ((TextView) bar.getCustomView()).getText().toString());
        assertEquals(Typeface.BOLD, activity.tv_farmer.getTypeface().getStyle());
        assertTrue(shown(activity) instanceof FarmerFragment);
    }

    /**
     * Signs in with the given application number, which later tests read back from the session,
     * then opens MainActivity.
     */
    private MainActivity open(String appNo) throws Exception {
        signIn(appNo);
        return openMain();
    }

    private static boolean bold(TextView tab) {
        // A null typeface counts as not bold, so a tab that never got a typeface reads as
        // unbolded.
        return tab.getTypeface() != null && tab.getTypeface().getStyle() == Typeface.BOLD;
    }

    @Test
    public void eachTabIsTheOneBoldTabAndOpensItsFragment() throws Exception {
        MainActivity activity = open("HR001");
        // Farmer comes last, so the loop also checks that returning to the first tab moves the
        // bold back to it.
        TextView[] tabs = {activity.tv_lc, activity.tv_comp, activity.tv_gps, activity.tv_rem, activity.tv_farmer};
        Class<?>[] fragments = {LcFragment.class, ComponentsFragment.class, LocationFragment.class, RemarkFragment.class,
                FarmerFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            assertEquals(fragments[i], shown(activity).getClass());
            for (TextView tab : tabs) {
                // After each click, only the clicked tab is bold and the other four are not.
                assertEquals(tab == tabs[i], bold(tab));
            }
        }
    }

    @Test
    public void saveShowsTheSavedDialogOnlyWithAnApplication() throws Exception {
        MainActivity activity = open("");
        click(activity, R.id.txt_save);
        assertEquals("No application found.", ShadowToast.getTextOfLatestToast());
        // With no application the save shows a toast. The latest dialog has no oktext view, so the
        // saved dialog was not opened.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.oktext));
        SessionData.SaveApplicationNumber("HR001", activity, "applicationnumber");
        click(activity, R.id.txt_save);
        Dialog saved = ShadowDialog.getLatestDialog();
        click(saved.findViewById(R.id.oktext), R.id.oktext);
        assertFalse(saved.isShowing());
    }

    private RecyclerView savedList(MainActivity activity) {
        click(activity, R.id.txt_viewsaved);
        return laidOut(activity.recyclerviewlist);
    }

    @Test
    public void viewSavedListsOpensAndDeletesTheUsersApplications() throws Exception {
        MainActivity activity = open("HR002");
        // Two applications are stored, and their technology codes DC and MS are expected to show
        // as Drip and Mini.
        storeApplication("HR001", "DC");
        storeApplication("HR002", "MS");
        RecyclerView list = savedList(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("HR001", text(list.getChildAt(0), R.id.txt_applicationNo));
        assertEquals("Drip", text(list.getChildAt(0), R.id.txt_technology));
        assertEquals("Mini", text(list.getChildAt(1), R.id.txt_technology));

        // Opening a row puts its number in the session and starts MainActivity again.
        click(list.getChildAt(0), R.id.txt_applicationNo);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.opensubmittext), R.id.opensubmittext);
        assertEquals("HR001", session("applicationnumber"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list = savedList(activity);
        click(list.getChildAt(0), R.id.txt_applicationNo);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deletetxt), R.id.deletetxt);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new FormarDataBase(activity).CountDetails("HR001"));
        assertEquals(1, new FormarDataBase(activity).CountDetails("HR002"));
        // HR001, the number the open step put in the session, is deleted. Only its details go, and
        // the session number is emptied.
        assertEquals("", session("applicationnumber"));
    }

    @Test
    public void clearAllForgetsTheApplicationAndOpensTheFarmerTab() throws Exception {
        MainActivity activity = open("HR001");
        // The test leaves the farmer tab first, which shows that clearing moves both the fragment
        // and the bold back to it.
        click(activity, R.id.txt_lc);
        click(activity, R.id.txt_clear);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", session("applicationnumber"));
        assertTrue(shown(activity) instanceof FarmerFragment);
        assertTrue(bold(activity.tv_farmer) && !bold(activity.tv_lc));
    }

    @Test
    public void logOutEmptiesTheSessionAndOpensSignIn() throws Exception {
        MainActivity activity = open("HR001");
        shadowOf(activity).clickMenuItem(R.id.item_logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Concatenated, so one assert proves all three session values are empty.
        assertEquals("", session("applicationnumber") + session("isLogin") + session("username"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpOpensTheHelpScreen() throws Exception {
        MainActivity activity = open("");
        shadowOf(activity).clickMenuItem(R.id.item_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosingTheApp() throws Exception {
        MainActivity activity = open("");
        activity.onBackPressed();
        idle();
        // The exit prompt must be a support AlertDialog that is showing, and its positive button
        // must finish the activity.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof android.support.v7.app.AlertDialog && exit.isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
