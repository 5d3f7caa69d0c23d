/*
 * Runs under Robolectric and checks that the remark screen stores its text and check boxes in
 * FormarDataBase as they change, and shows them again when reopened. The TestSupport helpers sign
 * in and prepare application HR001. The test then opens the remark tab, edits the fields, reads
 * the stored row, switches tabs and comes back.
 */
package minet.com.minetapplication.fragment;

import static minet.com.minetapplication.TestSupport.*;
import static org.junit.Assert.*;

import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.EditText;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.R;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemarkFragmentTest {

    @Test
    public void typedTextAndCheckedBoxesAreStoredAndComeBack() throws Exception {
        signIn("HR001");
        storeApplication("HR001", "DC");
        MainActivity activity = openMain();
        click(activity, R.id.txt_rem);
        RemarkFragment remark = (RemarkFragment) shown(activity);
        ((EditText) remark.view.findViewById(R.id.et_remark)).setText("Laterals laid along the rows");
        ((CheckBox) remark.view.findViewById(R.id.chk1)).setChecked(true);
        ((CheckBox) remark.view.findViewById(R.id.chk11)).setChecked(true);

        // No save is pressed before this read, so the fragment must write on each change. Column 0
        // holds the text, and columns 1, 2 and 11 match chk1, chk2 and chk11: checked gives "True"
        // and unchecked gives "false".
        Cursor row = new FormarDataBase(activity).getRemarkObj("HR001");
        assertEquals("Laterals laid along the rows", row.getString(0));
        assertEquals("True", row.getString(1));
        assertEquals("false", row.getString(2));
        assertEquals("True", row.getString(11));

        click(activity, R.id.txt_lc);
        click(activity, R.id.txt_rem);
        remark = (RemarkFragment) shown(activity);
        assertEquals("Laterals laid along the rows", text(remark.view, R.id.et_remark));
        assertTrue(((CheckBox) remark.view.findViewById(R.id.chk11)).isChecked());
        assertFalse(((CheckBox) remark.view.findViewById(R.id.chk2)).isChecked());
        // The text edit and two box changes still leave one remark row for the application.
        assertEquals(1, new FormarDataBase(activity).getRemObjApplicationNos().size());
    }
}
