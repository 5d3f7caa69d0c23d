/*
 * Fills the land and crop screen from the local FormarDataBase for the application number held in
 * the session. onCreateView opens the database, and findId binds the views and gives each list an
 * adapter over that number's rows. It shows the installation area and spacing from the first
 * farmer row, then restores the spacing checkbox and watches it for changes.
 */
package minet.com.minetapplication.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.adapter.CropAdapter;
import minet.com.minetapplication.adapter.LandAdapter;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.XmlParse;

/**
 * Shows the land and crop rows, the installation area and the spacing of the application whose
 * number is stored in the session under "applicationnumber". The spacing checkbox is written to
 * cropdetails.chkinstall as "True" or "false" as it changes; submit checks it.
 */
public class LcFragment extends Fragment {
    private View view;
    public RecyclerView recycle_land;
    public RecyclerView recycle_crop;
    private TextView tv_installation_area;
    private TextView tv_spacing;
    private CheckBox chk_spacing;
    private FormarDataBase dataBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lc, container, false);
        dataBase = new FormarDataBase(getContext());
        findId();
        return view;
    }

    private void findId() {
        // Read once and captured by the listener, so a number changed in the session later is not
        // seen until the view is built again. The code treats an empty string as no application.
        final String applicationNo = SessionData.getApplicationNumber(getActivity(), SessionData.APPLICATIONNUMBER);
        recycle_land = view.findViewById(R.id.recycle_land);
        recycle_crop = view.findViewById(R.id.recycle_crop);
        tv_installation_area = view.findViewById(R.id.txt_installation_area);
        tv_spacing = view.findViewById(R.id.txt_spacing);
        chk_spacing = view.findViewById(R.id.chk_spacing);

        recycle_land.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycle_land.setAdapter(new LandAdapter(getContext(), dataBase.getLANDDetails(applicationNo)));
        recycle_crop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycle_crop.setAdapter(new CropAdapter(getContext(), dataBase.getCROPDetails(applicationNo)));

        List<XmlParse> formardetails = dataBase.getFormarDetails(applicationNo);
        // Only the first farmer row is shown; with no rows, both labels keep their layout text.
        if (formardetails.size() > 0) {
            tv_installation_area.setText("Installation Area : " + formardetails.get(0).getInstallationArea());
            tv_spacing.setText("Spacing : " + formardetails.get(0).getSpacing());
        }

        // The stored state is shown before the listener exists, so loading it writes nothing.
        Cursor cursor = dataBase.getCropArea(applicationNo);
        // Unchecked when the query returns no rows; otherwise checked when the first column reads
        // "True" in any letter case.
        chk_spacing.setChecked(cursor.getCount() > 0 && "True".equalsIgnoreCase(cursor.getString(0)));
        cursor.close();

        chk_spacing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With no application the change is undone instead of stored. The nested
                // setChecked(false) would re-enter this listener, but the box is already unchecked
                // by then, so nothing more fires and nothing is written.
                if (!applicationNo.equalsIgnoreCase("")) {
                    dataBase.UpdateCROPAREA(b ? "True" : "false", applicationNo);
                } else {
                    chk_spacing.setChecked(false);
                }
            }
        });
    }
}
