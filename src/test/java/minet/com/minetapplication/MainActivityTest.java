package minet.com.minetapplication;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.fragment.FarmerFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheUserInTheTitleAndTheFarmerTabOpen() throws Exception {
        signIn("");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Logged in User : " + USER, ((TextView) bar.getCustomView()).getText().toString());
        assertEquals(Typeface.BOLD, activity.tv_farmer.getTypeface().getStyle());
        assertTrue(shown(activity) instanceof FarmerFragment);
    }
}
