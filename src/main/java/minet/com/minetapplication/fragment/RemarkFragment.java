/*
 * Shows a remark text box and eleven check boxes for the application number held in SessionData,
 * and saves every edit straight to FormarDataBase. onCreateView binds the views and makes sure a
 * remark row exists for that number, inserting one with an empty remark and every flag "false"
 * when none is listed. It then attaches one listener per widget and finally calls getData to load
 * the stored row into the widgets. Each listener writes only when the number is non-null and
 * non-empty; otherwise a check box is forced back to unchecked, and the text box shows a snackbar
 * once it is empty.
 */
package minet.com.minetapplication.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.ArrayList;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.minetdatabase.FormarDataBase;

public class RemarkFragment extends Fragment {
    public View view;
    private EditText et_remark;
    private CheckBox chk1;
    private CheckBox chk2;
    private CheckBox chk3;
    private CheckBox chk4;
    private CheckBox chk5;
    private CheckBox chk6;
    private CheckBox chk7;
    private CheckBox chk8;
    private CheckBox chk9;
    private CheckBox chk10;
    private CheckBox chk11;
    /**
     * A new FormarDataBase is built on every onCreateView call, using the fragment's current
     * context.
     */
    private FormarDataBase database;
    /**
     * Set to true once the saved number is found among stored remark rows. It is only ever set to
     * true here, so on the same instance it keeps that value across later onCreateView calls.
     */
    private boolean flag=false;
    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay even
     * though it does nothing.
     */
    public RemarkFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_remark, container, false);
        et_remark=view.findViewById(R.id.et_remark);
        chk1=view.findViewById(R.id.chk1);
        chk2=view.findViewById(R.id.chk2);
        chk3=view.findViewById(R.id.chk3);
        chk4=view.findViewById(R.id.chk4);
        chk5=view.findViewById(R.id.chk5);
        chk6=view.findViewById(R.id.chk6);
        chk7=view.findViewById(R.id.chk7);
        chk8=view.findViewById(R.id.chk8);
        chk9=view.findViewById(R.id.chk9);
        chk10=view.findViewById(R.id.chk10);
        chk11=view.findViewById(R.id.chk11);
        database=new FormarDataBase(getContext());

        // Read once per view creation and declared final so the anonymous listeners below can
        // capture it. A session number changed later is not seen until the view is created again.
        final String savedApplicationNo= SessionData.getApplicationNumber(getActivity(),SessionData.APPLICATIONNUMBER);

        // Linear, case-insensitive scan, so a stored "ab12" matches a saved "AB12". A null saved
        // number never matches, because equalsIgnoreCase(null) returns false.
        ArrayList<String> applicationNos=database.getRemObjApplicationNos();
        for (int i =0;i<applicationNos.size();i++){
            if (applicationNos.get(i).equalsIgnoreCase(savedApplicationNo)){
                flag=true;
                break;
            }
        }


        // The default row has one empty remark followed by eleven "false" strings, one per OBS
        // column, so that getData has a row to read for a new number.
        if (!flag){
            database.insertRemObs(savedApplicationNo,"","false","false","false","false","false","false",
                    "false", "false", "false", "false", "false");
        }


        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Writes the whole current text, not just the changed slice, on every keystroke,
                // so the stored remark always mirrors the box.
                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")){

                    database.updateRemark(et_remark.getText().toString(),savedApplicationNo);

                }else {
                    // Without a number nothing is saved, and the warning appears only when the box
                    // is empty, not on each typed character.
                    if (et_remark.length()==0){
                        SessionData.getSnackbar("No application number selected.",
                                getActivity().findViewById(android.R.id.content));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Stores "True" with a capital T when checked and lowercase "false" when unchecked;
        // getData compares ignoring case, so both read back correctly. Without a number,
        // setChecked(false) re-enters this listener with b false, which calls setChecked(false)
        // again; the state no longer changes, so no further callback follows. The other ten boxes
        // repeat this pattern with their own OBS column.
        chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")){
                    if (b){
                        database.updateObj("OBS1","True",savedApplicationNo);
                    }else {
                        database.updateObj("OBS1","false",savedApplicationNo);
                    }
                }else {
                    chk1.setChecked(false);
                }
            }
        });

        // Same handling as chk1, writing to column OBS2.
        chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")){
                    if (b){
                        database.updateObj("OBS2","True",savedApplicationNo);
                    }else {
                        database.updateObj("OBS2","false",savedApplicationNo);
                    }
                }else {
                    chk2.setChecked(false);
                }
            }
        });

        // Same handling as chk1, writing to column OBS3.
        chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS3", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS3", "false", savedApplicationNo);
                    }
                }else {
                    chk3.setChecked(false);
                }
            }
        });

        chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")){
                    if (b){
                        database.updateObj("OBS4","True",savedApplicationNo);
                    }else {
                        database.updateObj("OBS4","false",savedApplicationNo);
                    }
                }else {
                    chk4.setChecked(false);
                }
            }
        });

        chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS5", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS5", "false", savedApplicationNo);
                    }
                }else {
                    chk5.setChecked(false);
                }
            }
        });

        chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS6", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS6", "false", savedApplicationNo);
                    }
                }else {
                    chk6.setChecked(false);
                }
            }
        });

        // Same handling as chk1, writing to column OBS7.
        chk7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS7", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS7", "false", savedApplicationNo);
                    }
                }else {
                    chk7.setChecked(false);
                }
            }
        });

        chk8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS8", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS8", "false", savedApplicationNo);
                    }
                }else {
                    chk8.setChecked(false);
                }
            }
        });

        chk9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS9", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS9", "false", savedApplicationNo);
                    }
                }else {
                    chk9.setChecked(false);
                }
            }
        });

        chk10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS10", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS10", "false", savedApplicationNo);
                    }
                }else {
                    chk10.setChecked(false);
                }
            }
        });

        // Same handling as chk1, writing to column OBS11, the last flag column.
        chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (savedApplicationNo!=null && !savedApplicationNo.equalsIgnoreCase("")) {
                    if (b) {
                        database.updateObj("OBS11", "True", savedApplicationNo);
                    } else {
                        database.updateObj("OBS11", "false", savedApplicationNo);
                    }
                }else {
                    chk11.setChecked(false);
                }
            }
        });

        // Runs after every listener is attached. setText therefore fires onTextChanged, which
        // writes the loaded remark back unchanged, and each setChecked(true) on an unchecked box
        // fires its listener, which writes "True" again.
        getData(savedApplicationNo);

        return view;

    }
    /**
     * Reads the first row of the cursor from getRemarkObj: column 0 fills the remark box and
     * columns 1 to 11 drive chk1 to chk11 in order. For example, a row of "note","True","false",…
     * checks chk1 and leaves chk2 unchecked.
     */
    public void getData(String applicationn_no){
        Cursor cursor=database.getRemarkObj(applicationn_no);
        cursor.moveToFirst();

        et_remark.setText(cursor.getString(0));

        // Any capitalisation of "true" checks the box; any other text, such as the "false" written
        // by insertRemObs, leaves it unchecked.
        if (cursor.getString(1).equalsIgnoreCase("True")){
            chk1.setChecked(true);
        }else {
            chk1.setChecked(false);
        }

        if (cursor.getString(2).equalsIgnoreCase("True")){
            chk2.setChecked(true);
        }else {
            chk2.setChecked(false);
        }

        if (cursor.getString(3).equalsIgnoreCase("True")){
            chk3.setChecked(true);
        }else {
            chk3.setChecked(false);
        }

        if (cursor.getString(4).equalsIgnoreCase("True")){
            chk4.setChecked(true);
        }else {
            chk4.setChecked(false);
        }

        if (cursor.getString(5).equalsIgnoreCase("True")){
            chk5.setChecked(true);
        }else {
            chk5.setChecked(false);
        }

        if (cursor.getString(6).equalsIgnoreCase("True")){
            chk6.setChecked(true);
        }else {
            chk6.setChecked(false);
        }

        if (cursor.getString(7).equalsIgnoreCase("True")){
            chk7.setChecked(true);
        }else {
            chk7.setChecked(false);
        }

        if (cursor.getString(8).equalsIgnoreCase("True")){
            chk8.setChecked(true);
        }else {
            chk8.setChecked(false);
        }

        if (cursor.getString(9).equalsIgnoreCase("True")){
            chk9.setChecked(true);
        }else {
            chk9.setChecked(false);
        }

        if (cursor.getString(10).equalsIgnoreCase("True")){
            chk10.setChecked(true);
        }else {
            chk10.setChecked(false);
        }

        // Column 11 is the last one read, matching the eleventh flag column.
        if (cursor.getString(11).equalsIgnoreCase("True")){
            chk11.setChecked(true);
        }else {
            chk11.setChecked(false);
        }
        // Closed only after all twelve columns have been read, which releases the cursor.
        cursor.close();
    }
}
