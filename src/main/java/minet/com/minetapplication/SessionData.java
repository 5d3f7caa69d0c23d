/*
 * Holds web-service endpoint and SOAP names, plus static helpers that read and write one private
 * preferences file named by mypreference. Saving, reading and clearing each reopen that file, and
 * writes use commit. getSnackbar keeps the snackbar it shows in a static field so the Cancel
 * action can dismiss it.
 */
package minet.com.minetapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SessionData {
    public static final String NAMESPACE = "http://tempuri.org/";
    public static final String USERNAME = "username";
    public static final String ISLogin = "isLogin";
    public static final String APPLICATIONNUMBER = "applicationnumber";
    public static final String mainURL = "http://portal.example/";
    /**
     * The service endpoints are built by appending paths to mainURL, so changing mainURL moves all
     * four.
     */
    public static final String submitURL = mainURL+"web_services/Insert_AppGPSData.asmx/InsertAppData";
    public static final String loginURL = mainURL+"web_services/AuthenticateLogin.asmx";
    public static final String getApplicationNoURL = mainURL+"Web_Services/ApplicationData.asmx";
    public static final String getDataURL = mainURL+"Web_Services/ApplicationData.asmx?op=GetAppDataNEW";

    public static final String METHOD_NAME_LOIN ="GetData";
    public static final String METHOD_NAME_APPLICATION_NO ="GetApps_UserWise";
    public static final String SOAP_ACTION_LOGIN = "http://tempuri.org/GetData";
    public static final String SOAP_ACTION_APPLICATION_NO = "http://tempuri.org/GetApps_UserWise";

    public static final String COMP_POSITION ="compviewposition";

    public static final String METHOD_NAME_GETDATA ="GetAppDataNEW";
    public static final String SOAP_ACTION_GETDATA = "http://tempuri.org/GetAppDataNEW";
    public static final String mypreference = "mypref";
    /**
     * Reassigned on every call, so it only ever points at the file opened most recently.
     */
    private static SharedPreferences sharedPreferences;
    public static Snackbar snackbar;
    /**
     * name is the value to store, and preferenceName is the key it is stored under.
     */
    public static void SaveApplicationNumber(String name, Context mContext,String preferenceName) {
        sharedPreferences = mContext.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, name);
        // commit writes to storage synchronously before returning, so a read right after sees the
        // value.
        editor.commit();

    }
    public static String getApplicationNumber(Context context, String KEY) {
        sharedPreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key returns an empty string instead of null.
        return sharedPreferences.getString(KEY, "");
    }
    /**
     * Sets the three session keys to empty strings rather than removing them, so later reads
     * cannot tell a cleared session from one that was never saved. Other keys in the file stay as
     * they are.
     */
    public static void Clear(Context context){
        sharedPreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APPLICATIONNUMBER, "");
        editor.putString(ISLogin, "");
        editor.putString(USERNAME, "");
        editor.commit();
    }
    public static void getSnackbar(String message, View view) {
        // An indefinite snackbar stays on screen until dismissed; the Cancel action reaches it
        // through the static field, which is assigned before any tap can arrive.
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }
}
