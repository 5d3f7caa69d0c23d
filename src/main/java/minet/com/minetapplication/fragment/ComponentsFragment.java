/*
 * Shows the components of the application whose number is stored in SessionData, loaded from
 * FormarDataBase into a vertical RecyclerView. onCreateView inflates the layout and creates the
 * database before calling findId, which needs both. If a position is saved under COMP_POSITION,
 * the list is scrolled to it.
 */
package minet.com.minetapplication.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.adapter.ComponentAdapter;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.ComponenetModel;

public class ComponentsFragment extends Fragment {
    private View view;

    public List<ComponenetModel> componenetModelList;
    public RecyclerView recyclerView;
    public ComponentAdapter componentAdapter;
    public LinearLayoutManager LayoutManager;

    /**
     * Created in onCreateView before findId runs, since findId queries it straight away.
     */
    private FormarDataBase dataBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_components, container, false);

        //initialize db
        dataBase = new FormarDataBase(getContext());

        findId();
        return view;
    }

    private void findId() {
        // The application number is the one saved under APPLICATIONNUMBER, for example by
        // ViewSaveAdapter's open action.
        componenetModelList = dataBase.getCOMPONENT(SessionData.getApplicationNumber(getActivity(),
                SessionData.APPLICATIONNUMBER));
        recyclerView = view.findViewById(R.id.recycle_comp);

        // With no components, no adapter or layout manager is set and the RecyclerView stays
        // empty.
        if (componenetModelList.size() > 0) {
            //view component list
            componentAdapter = new ComponentAdapter(getContext(), componenetModelList);
            LayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(LayoutManager);
            recyclerView.setAdapter(componentAdapter);


            // COMP_POSITION is read through the same getter as the application number, and an
            // empty string means no position was saved. A saved "3" scrolls to the fourth item,
            // since positions count from 0.
            if (!SessionData.getApplicationNumber(getActivity(),
                    SessionData.COMP_POSITION).equalsIgnoreCase("")) {

                recyclerView.getLayoutManager().
                        scrollToPosition(Integer.parseInt(SessionData.getApplicationNumber(getActivity(), SessionData.COMP_POSITION)));
            }
        }

    }


}
