/*
 * Shows the details of a farmer application picked from a spinner. The list of application numbers
 * comes from one SOAP call, and the details come from local SQLite or from a second SOAP call.
 * onCreateView calls findId, which starts myAsyncTaskGetApplicationNo; its worker thread parses
 * JSON into app_no_ArrayList, and its onPostExecute runs showApplicationNos to fill the spinner
 * and restore the saved selection. Picking a number runs searchAppNo, which reads FormarDataBase
 * when the number is stored locally with detail rows. Otherwise executeMyAcyncTaskGetData starts
 * myAsyncTaskGetData, whose parseResult(Object) fills the lists, writes them to SQLite, and leaves
 * showData to put dataList on screen. flag and isFlag are set by searchAppNo and then read by
 * executeMyAcyncTaskGetData, so that order must hold.
 */
package minet.com.minetapplication.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.ComponenetModel;
import minet.com.minetapplication.model.CropModel;
import minet.com.minetapplication.model.LandCropModel;
import minet.com.minetapplication.model.XmlParse;
import minet.com.minetapplication.util.InternetConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class FarmerFragment extends Fragment {

    private View view;
    /**
     * Spinner entries: index 0 is the "Select …" placeholder added by parseResult(String),
     * followed by one entry per application number. Entries are only appended, never cleared in
     * this class, and the spinner adapter wraps this same list.
     */
    ArrayList<String> app_no_ArrayList = new ArrayList<>();
    Spinner spinner_app_number;
    private TextView tvformarName,tvownership,tvfathername,tvgender,tvaddress,tvcategory,tvtotalland,tvtype;
    /**
     * Progress dialog of the application-number task, shown in its onPreExecute and dismissed by
     * showApplicationNos and by the error paths; the details task keeps its own dialog instead.
     */
    ProgressDialog dialog;
    /**
     * Detail rows filled by parseResult(Object) from the "app" array and read by showData.
     * searchAppNo replaces it with an empty list on each search, and its database branch uses a
     * local list of the same name, so this field stays empty in that case.
     */
    List<XmlParse> dataList;
    List<ComponenetModel> componenetModelList;
    List<CropModel> cropModelList;
    /**
     * Created before findId runs, since the spinner listener and showApplicationNos both query it.
     */
    private FormarDataBase dataBase;
    /**
     * Set by searchAppNo when the chosen number is among the application numbers stored locally
     * for the current user; it picks between the database and the service.
     */
    boolean flag=false;
    /**
     * True only when searchAppNo saw a real number rather than the placeholder;
     * executeMyAcyncTaskGetData uses it to choose a network fetch over a plain showData, and
     * clears it either way.
     */
    boolean isFlag=false;
    private List<LandCropModel> landCropModelList;
    /**
     * Assigned in findId and run from myAsyncTaskGetApplicationNo.onPostExecute.
     */
    private Runnable showApplicationNos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_farmer, container, false);
        dataBase = new FormarDataBase(getActivity());
        findId();
        return view;
    }

    /*
       Method to initialize View Objects...
     */
    private void findId() {
        spinner_app_number = view.findViewById(R.id.spinner_app_number);
        tvformarName = view.findViewById(R.id.tvformarName);
        tvownership = view.findViewById(R.id.tvownership);
        tvfathername = view.findViewById(R.id.tvfathername);
        tvgender = view.findViewById(R.id.tvgender);
        tvaddress = view.findViewById(R.id.tvaddress);
        tvcategory = view.findViewById(R.id.tvcategory);
        tvtotalland = view.findViewById(R.id.tvtotalland);
        tvtype = view.findViewById(R.id.tvtype);

        /*
           calling method to check internet connection
         */
        if (InternetConnection.checkConnection(getActivity())) {
            // Starting the task before showApplicationNos is assigned still works, because
            // onPostExecute runs on the main thread only after this method has returned and the
            // field is set. When offline neither the task nor the runnable is created, so the
            // spinner gets no adapter.
            new myAsyncTaskGetApplicationNo().execute();

            // Run by the task's onPostExecute, once the application numbers are all in the list.
            showApplicationNos = new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    // The adapter wraps app_no_ArrayList as filled during doInBackground; if the
                    // response was not valid JSON, not even the placeholder was added and the
                    // spinner is empty.
                    ArrayAdapter<String> applicationNoAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, app_no_ArrayList);
                    applicationNoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_app_number.setAdapter(applicationNoAdapter);

                    /*
                       show data already stored in the local sqlite for the saved application number.
                     */
                    String app_no = SessionData.getApplicationNumber(getActivity(), SessionData.APPLICATIONNUMBER);
                    // Only numbers that already have stored detail rows are restored; with count 0
                    // the spinner stays on the placeholder at index 0.
                    int count = dataBase.CountDetails(app_no);
                    if (count > 0) {
                        for (int i = 0; i < app_no_ArrayList.size(); i++) {
                            if (app_no_ArrayList.get(i).equalsIgnoreCase(app_no)) {
                                // Changing the selection makes the spinner report it to the
                                // listener below, which then runs searchAppNo for this number.
                                spinner_app_number.setSelection(i);
                                break;
                            }
                        }
                        List<XmlParse> dataList = dataBase.getFormarDetails(app_no);
                        if (dataList.size() > 0) {
                            // Index count - 1 picks the last row when getFormarDetails returns as
                            // many rows as CountDetails counted; for example count 2 shows row 1.
                            tvformarName.setText(dataList.get(count - 1).getName());
                            tvownership.setText(dataList.get(count - 1).getOwnership());
                            tvfathername.setText(dataList.get(count - 1).getFathersName());
                            tvgender.setText(dataList.get(count - 1).getGender());
                            tvaddress.setText(dataList.get(count - 1).getAddress());
                            tvcategory.setText(dataList.get(count - 1).getCategory());
                            tvtotalland.setText(dataList.get(count - 1).getTotalLandOwnership());
                            tvtype.setText(dataList.get(count - 1).getType());
                        }
                    }
                }
            };
        } else {
            Toast.makeText(getActivity(), "Check Internet Connection...", Toast.LENGTH_SHORT).show();
        }


        /*
        Listener to spinner application number
         */
        spinner_app_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // An empty text or the placeholder clears all eight fields and stores an empty
                // application number, so the next restore starts from nothing; any real number
                // goes to searchAppNo.
                if (String.valueOf(spinner_app_number.getSelectedItem()) == null || String.valueOf(spinner_app_number.getSelectedItem()).equalsIgnoreCase("") || String.valueOf(spinner_app_number.getSelectedItem()).equalsIgnoreCase("Select " + getString(R.string.applicationno))) {
                    tvformarName.setText("");
                    tvownership.setText("");
                    tvfathername.setText("");
                    tvgender.setText("");
                    tvaddress.setText("");
                    tvcategory.setText("");
                    tvtotalland.setText("");
                    tvtype.setText("");
                    SessionData.SaveApplicationNumber("",getActivity(),SessionData.APPLICATIONNUMBER);
                } else {

                    /*
                    method to search in the database if not exist then method to get data from SOAP SERVICE .
                     */
                    searchAppNo();
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /*
      Method to parse Application Numbers from the service response.
     */
    private void parseResult(String resultdata) {
        // Stays null when the text is not valid JSON, which also skips the debug log at the end.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(resultdata);
            Log.e("JSON Respone ", jsonObj.toString());
            // Added before the array is read, so the placeholder sits at index 0 whenever the
            // response is a JSON object, even if "app" is missing. The listener and searchAppNo
            // compare against this same text.
            app_no_ArrayList.add("Select " + getString(R.string.applicationno));

            JSONArray app_JsonArray = jsonObj.getJSONArray("app");

            // Example: {"app":[{"Name":"A1"},{"Name":"No Application No."}]} leaves the list as
            // "Select …", "A1".
            for (int i = 0; i < app_JsonArray.length(); i++) {
                JSONObject jsonObject = app_JsonArray.getJSONObject(i);
                String application_number = jsonObject.getString("Name");
                /*
                   skip the "No Application No." placeholder entry.
                 */
                if (application_number.equalsIgnoreCase("No Application No.")) {

                } else {
                    app_no_ArrayList.add(application_number);
                }
            }

        } catch (JSONException e) {
            // This method is called from doInBackground, so it runs on the worker thread; the
            // dialog dismissed here is dismissed again by showApplicationNos.
            Log.e("JSON exception", e.getMessage());
            SessionData.getSnackbar("JSON Service Error " + e.getMessage(), getActivity().findViewById(android.R.id.content));
            e.printStackTrace();
            dialog.dismiss();
        }
        if (jsonObj != null) {
            Log.d("JSON", jsonObj.toString());
        }
    }

    /*
      Creating AsyncTask to get Application Number from the service.
     */
    private class myAsyncTaskGetApplicationNo extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the main thread before doInBackground; the dialog cannot be cancelled, so the
         * screen stays blocked until showApplicationNos or an error path dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Getting Details....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String URL = SessionData.getApplicationNoURL;
            Log.e("Login URL ", URL);
            SoapObject request = new SoapObject(SessionData.NAMESPACE, SessionData.METHOD_NAME_APPLICATION_NO);
            // The user name is read with the same SessionData getter used for the application
            // number, keyed by USERNAME.
            request.addProperty("UserName", SessionData.getApplicationNumber(getActivity(), SessionData.USERNAME));

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);

            // implicitTypes leaves xsi:type attributes out of the SOAP 1.1 request, and dotNet
            // makes ksoap2 encode parameters the way .NET SOAP services expect.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            // With debug on, the transport keeps the raw request and response text.
            httpTransport.debug = true;
            try {

                // A failed call is only logged, so execution goes on to getResponse, which reads
                // whatever the envelope holds at that point.
                httpTransport.call(SessionData.SOAP_ACTION_APPLICATION_NO, envelope);
            } catch (Exception e) {
                Log.e("HTTPLOG", e.toString());
                e.printStackTrace();
                SessionData.getSnackbar("HTTP Connection Error " + e.getMessage(), getActivity().findViewById(android.R.id.content));
            }
            try {
                Object result = envelope.getResponse();
                String response = String.valueOf(result);
                Log.e("Response", response);

                // parseResult uses getString, which needs an attached activity; a null result
                // skips parsing and the spinner gets only entries already in the list.
                if (result != null && getActivity() != null) {

                    /*
                      Method to parse Application Numbers from the service response.
                     */
                    parseResult(response);
                }
            } catch (SoapFault e) {
                // Dismissed on a SOAP fault; onPostExecute still runs showApplicationNos, which
                // dismisses it again.
                dialog.dismiss();
                Log.e("SOAPLOG", e.getMessage());
                SessionData.getSnackbar("SOAP Service Error " + e.getMessage(), getActivity().findViewById(android.R.id.content));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Skipped once the fragment is detached, since showApplicationNos uses getActivity for
            // the adapter and the session lookup.
            if (getActivity() != null) {
                showApplicationNos.run();
            }
        }
    }

    /*
      Method to search Application Number.
     */
    public void searchAppNo() {
        // Fresh lists on each search keep rows of the previous number out of a new fetch;
        // parseResult(Object) appends into these.
        dataList = new ArrayList<>();
        landCropModelList = new ArrayList<>();
        cropModelList = new ArrayList<>();
        componenetModelList = new ArrayList<>();
        dataList.clear();
        landCropModelList.clear();
        cropModelList.clear();
        componenetModelList.clear();
        // Both flags are recomputed on every search: isFlag marks a real number and flag marks a
        // locally stored one.
        flag=false;
        isFlag=false;

        String app_no = String.valueOf(spinner_app_number.getSelectedItem()).trim();
        // Saved before any check, so the placeholder text is stored too if this method is reached
        // with it.
        SessionData.SaveApplicationNumber(app_no,getActivity() ,SessionData.APPLICATIONNUMBER);

        if (app_no.equalsIgnoreCase("Select " + getString(R.string.applicationno))) {
            Toast.makeText(getActivity(), "Please Select The Application Number", Toast.LENGTH_LONG).show();
        } else {
            isFlag=true;
            // Local numbers are looked up by the user name held in SessionData.
            ArrayList<String> app_NoList = dataBase.getApplicationNos(SessionData.getApplicationNumber(getActivity(),SessionData.USERNAME));
            for(int i=0;i<app_NoList.size();i++){
                if(app_no.equalsIgnoreCase(app_NoList.get(i))){
                    flag=true;
                    break;
                }
            }
        }

            // Stored with detail rows shows the first row here without any network call; stored
            // with count 0, or not stored at all, goes to executeMyAcyncTaskGetData. Stored with
            // count above 0 but an empty detail list leaves the fields unchanged. For the
            // placeholder both flags are false, so the call ends in showData, which clears the
            // fields after its delay.
            if (flag) {
                int count = dataBase.CountDetails(app_no);
                if (count > 0) {
                    // This local list shadows the field, so showData never sees these rows.
                    List<XmlParse> dataList = dataBase.getFormarDetails(app_no);
                    if (dataList.size() > 0) {
                        flag=false;
                        tvformarName.setText(dataList.get(0).getName());
                        tvownership.setText(dataList.get(0).getOwnership());
                        tvfathername.setText(dataList.get(0).getFathersName());
                        tvgender.setText(dataList.get(0).getGender());
                        tvaddress.setText(dataList.get(0).getAddress());
                        tvcategory.setText(dataList.get(0).getCategory());
                        tvtotalland.setText(dataList.get(0).getTotalLandOwnership());
                        tvtype.setText(dataList.get(0).getType());

                    }
                } else {
                    executeMyAcyncTaskGetData();
                }
            }else {
                executeMyAcyncTaskGetData();
            }

    }


    /*
       Method to call AsyncTask to get all data from the Soap Service.
     */
    public void executeMyAcyncTaskGetData() {
        // isFlag true means searchAppNo just chose a real number, so details are fetched. Clearing
        // it first sends a repeat call without a new search to showData instead.
        if (isFlag) {
            isFlag=false;
            if (InternetConnection.checkConnection(getActivity())) {
                new myAsyncTaskGetData().execute();
            } else {
                Toast.makeText(getActivity(), "Check Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        } else {
            isFlag=false;
            // Reached from searchAppNo, dataList here is the empty list it just created, so
            // showData clears the fields.
            showData();
        }
    }

    /*
       Method to show All data that is selected...
     */
    public void showData() {

        // A Handler built without a looper binds to the calling thread; both callers, the spinner
        // path and onPostExecute, run on the main thread.
        Handler handler = new Handler();
        // Fields update 1500 ms after the call. Each row overwrites the same views, so the last
        // row of dataList is the one left on screen; with two rows, the second one wins.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        tvformarName.setText(dataList.get(i).getName());
                        tvownership.setText(dataList.get(i).getOwnership());
                        tvfathername.setText(dataList.get(i).getFathersName());
                        tvgender.setText(dataList.get(i).getGender());
                        tvaddress.setText(dataList.get(i).getAddress());
                        tvcategory.setText(dataList.get(i).getCategory());
                        tvtotalland.setText(dataList.get(i).getTotalLandOwnership());
                        tvtype.setText(dataList.get(i).getType());
                    }
                } else {
                    tvformarName.setText("");
                    tvownership.setText("");
                    tvfathername.setText("");
                    tvgender.setText("");
                    tvaddress.setText("");
                    tvcategory.setText("");
                    tvtotalland.setText("");
                    tvtype.setText("");
                }
            }
        }, 1500);
    }

    /*
    AsyncTask to get all data from the selected Application Number from the service.
   */
    private class myAsyncTaskGetData extends AsyncTask<Void, Void, Void> {
        /**
         * Shadows the fragment's dialog field; it stays null if the activity was already detached
         * in onPreExecute.
         */
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (getActivity() != null) {
                dialog = new ProgressDialog(getActivity());
                dialog.setMessage("Fetching data....");
                dialog.setCancelable(false);
                dialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (getActivity() != null) {
                String URL = SessionData.getDataURL;
                Log.e("GET DATA URL ", URL);
                SoapObject request = new SoapObject(SessionData.NAMESPACE, SessionData.METHOD_NAME_GETDATA);
                // Sends the spinner's text at the time the task runs as appno, so the fetched
                // details match the current selection.
                request.addProperty("appno", String.valueOf(spinner_app_number.getSelectedItem()));

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                envelope.implicitTypes = true;
                envelope.setOutputSoapObject(request);
                envelope.dotNet = true;
                HttpTransportSE httpTransport = new HttpTransportSE(URL);
                httpTransport.debug = true;
                try {

                    httpTransport.call(SessionData.SOAP_ACTION_GETDATA, envelope);
                } catch (Exception e) {
                    Log.e("HTTPLOG", e.toString());
                    SessionData.getSnackbar("HTTP Connection Error " + e.getMessage(), getActivity().findViewById(android.R.id.content));
                    e.printStackTrace();
                }
                try {
                    Object result = envelope.getResponse();
                    Log.i("RESPONSE", String.valueOf(result));
                    if (result != null) {
                        // The dialog goes away before parsing, so the SQLite inserts in
                        // parseResult(Object) run with no progress shown.
                        dialog.dismiss();
                        // Calls the Object overload, which fills dataList and the three other
                        // lists and writes them to the database on this worker thread.
                        parseResult(result);

                    } else {
                        dialog.dismiss();
                    }
                } catch (SoapFault e) {
                    dialog.dismiss();
                    Log.e("SOAPLOG", e.getMessage());
                    SessionData.getSnackbar("SOAP Service Error " + e.getMessage(), getActivity().findViewById(android.R.id.content));
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs even when the fetch failed; with dataList still empty, showData clears the
            // fields after its delay.
            showData();
        }
    }

    /*
      Method to get All data from the service.
     */
    private void parseResult(Object result) {
        // String.valueOf turns the ksoap2 response object into the JSON text parsed below.
        String resultdata = String.valueOf(result);
        // Stays false unless an "app" array is read; it decides the message at the end.
        boolean app_value=false;
        Log.e("Response", resultdata);

        try {
            JSONObject jsonObj = new JSONObject(resultdata);

            /*
               Array to get application details.
             */
            JSONArray app_jsonArray = jsonObj.getJSONArray("app");
            if (app_jsonArray != null) {
                app_value=true;
                for (int k = 0; k < app_jsonArray.length(); k++) {
                    JSONObject jsonObject = app_jsonArray.getJSONObject(k);
                    XmlParse data = new XmlParse();
                    data.setName(jsonObject.getString("Name"));
                    data.setOwnership(jsonObject.getString("Ownership"));
                    data.setFathersName(jsonObject.getString("FathersName"));
                    data.setGender(jsonObject.getString("Gender"));
                    data.setAddress(jsonObject.getString("Address"));
                    data.setCategory(jsonObject.getString("Category"));
                    data.setTotalLandOwnership(jsonObject.getString("TotalLandOwnership"));
                    data.setType(jsonObject.getString("Type"));
                    data.setInstallationArea(jsonObject.getString("InstallationArea"));
                    data.setSpacing(jsonObject.getString("Spacing"));
                    data.setTechType(jsonObject.getString("SMI"));

                    // Appended to the field that searchAppNo reset. If "app" has rows but "Land"
                    // is missing, dataList keeps those rows and showData still shows them, while
                    // nothing is written to SQLite.
                    dataList.add(data);
                }
            }

            /*
               Array to get Land Details...
             */
            JSONArray land_JsonArray = jsonObj.getJSONArray("Land");
            if (land_JsonArray != null) {
                for (int p = 0; p < land_JsonArray.length(); p++) {
                    JSONObject jsonObject = land_JsonArray.getJSONObject(p);
                    LandCropModel landCropModel = new LandCropModel();
                    landCropModel.setKhasra(jsonObject.getString("Khasra"));
                    landCropModel.setKila(jsonObject.getString("Kila"));
                    landCropModel.setKanal(jsonObject.getString("Kanal"));
                    landCropModel.setMarla(jsonObject.getString("Marla"));

                    landCropModelList.add(landCropModel);
                }
            }

            /*
              Array to get crop details...
             */
            JSONArray crop_JsonArray = jsonObj.getJSONArray("crop");
            if (crop_JsonArray != null) {
                for (int j = 0; j < crop_JsonArray.length(); j++) {
                    JSONObject cropObject = crop_JsonArray.getJSONObject(j);
                    CropModel cropModel = new CropModel();
                    cropModel.setName(cropObject.getString("Name"));
                    cropModel.setType(cropObject.getString("Type"));
                    cropModel.setArea(cropObject.getString("Area"));
                    cropModelList.add(cropModel);
                }
            }

            /*
              Array to get Component details...
             */
            JSONArray comp_JsonArray = jsonObj.getJSONArray("comp");
            if (comp_JsonArray != null) {
                for (int n = 0; n < comp_JsonArray.length(); n++) {
                    JSONObject jsonObject = comp_JsonArray.getJSONObject(n);
                    ComponenetModel componenetModel = new ComponenetModel();
                    componenetModel.setCompCode(jsonObject.getString("CompCode"));
                    componenetModel.setName(jsonObject.getString("Name"));
                    componenetModel.setUomCode(jsonObject.getString("UomCode"));
                    componenetModel.setUnit(jsonObject.getString("Unit"));
                    componenetModel.setBis(jsonObject.getString("Bis"));
                    componenetModel.setVendorQuantity(jsonObject.getString("VendorQuantity"));
                    // Installed quantity starts empty for every component fetched here.
                    componenetModel.setInstalledQuantity("");
                    componenetModelList.add(componenetModel);
                }
            }

            /*
                inserting data in sqlite
             */
            dataBase.insertFormarDetails(dataList,getActivity());
            dataBase.insertLAND(landCropModelList, getActivity());
            dataBase.insertCROP(cropModelList, getActivity());
            dataBase.insertCOMPONENT(componenetModelList, getActivity());

        } catch (JSONException e) {
            Log.e("JSON exception", e.getMessage());
            SessionData.getSnackbar("JSON Service Error " + e.getMessage(), getActivity().findViewById(android.R.id.content));
            e.printStackTrace();
        }
        // Covers invalid JSON and a missing "app" key; an empty "app" array still sets app_value,
        // so no message appears and showData clears the fields.
        if(!app_value){
            // This method runs inside doInBackground on the worker thread, so the toast is posted
            // to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable(){
                @Override
                public void run()
                {
                    Toast.makeText(getActivity(),"Application is not on stage of physical verification.",Toast.LENGTH_LONG).show();

                }
            });

        }

    }

}
