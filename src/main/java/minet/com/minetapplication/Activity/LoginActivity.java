/*
 * Signs a user in against a SOAP service and sends users who are already signed in straight to
 * MainActivity. onCreate reads the session flag first and either leaves at once or builds the
 * form. onClick checks the two fields and the network, then hands them to myAsyncTaskLogin. That
 * task shows a modal progress dialog, makes the call off the main thread, and in onPostExecute
 * parses the reply as JSON. It writes the session and calls openMain only when the reply's status
 * reads true.
 */
package minet.com.minetapplication.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.util.InternetConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The launcher: checks the user name and password with the service's GetData and, when it accepts
 * them, keeps "username" and "isLogin" = "True" in the session and opens MainActivity. A user who is
 * already signed in goes straight on.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_username, et_password;
    private String username;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Compared case-insensitively, so "true" or "TRUE" in the session also counts as signed
        // in. Returning before setContentView skips building a form for a screen that is about to
        // finish.
        if (SessionData.getApplicationNumber(this, SessionData.ISLogin).equalsIgnoreCase("True")) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_help).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Kept in a field, not a local, because onPostExecute saves it to the session
                // after the call returns.
                username = et_username.getText().toString().trim();
                // The password is not trimmed, so spaces around it are sent as typed.
                String password = et_password.getText().toString();
                // The checks run in order and only the first failure is shown: empty user name,
                // then empty password, then no network. The task starts only when all three pass.
                if (username.equalsIgnoreCase("")) {
                    et_username.setError("Please enter the user name");
                } else if (password.equalsIgnoreCase("")) {
                    et_password.setError("Please enter the password");
                } else if (InternetConnection.checkConnection(LoginActivity.this)) {
                    new myAsyncTaskLogin().execute(username, password);
                } else {
                    Toast.makeText(LoginActivity.this, "Check Internet Connection...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_help:
                startActivity(new Intent(LoginActivity.this, HelpActivity.class));
                break;
            default:
                break;
        }
    }

    private void openMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    /*
      AsyncTask that asks the service whether it accepts the user name and password; its result is
      the service's reply, or null when the call failed.
     */
    private class myAsyncTaskLogin extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(LoginActivity.this);
            dialog.setMessage("Signing in....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... credentials) {
            SoapObject request = new SoapObject(SessionData.NAMESPACE, SessionData.METHOD_NAME_LOIN);
            request.addProperty("UserName", credentials[0]);
            request.addProperty("Password", credentials[1]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // implicitTypes leaves type attributes off the parameters, and dotNet shapes the
            // envelope for a .NET-style service. Both are set before the call uses the envelope.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            try {
                new HttpTransportSE(SessionData.loginURL).call(SessionData.SOAP_ACTION_LOGIN, envelope);
                // String.valueOf turns a null response into the text "null". That text then fails
                // JSON parsing in onPostExecute and is reported as invalid credentials, not as a
                // network failure.
                return String.valueOf(envelope.getResponse());
            } catch (Exception e) {
                Log.e("HTTPLOG", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result == null) {
                Toast.makeText(LoginActivity.this, "Could not reach the server, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            // Stays false when the reply is not JSON or has no "status" string. For example,
            // {"status":"True"} or {"status":"true"} signs in, while {"status":"False"} shows the
            // invalid message.
            boolean accepted = false;
            try {
                accepted = new JSONObject(result).getString("status").equalsIgnoreCase("True");
            } catch (JSONException e) {
                Log.e("JSON exception", e.getMessage());
            }
            if (accepted) {
                SessionData.SaveApplicationNumber(username, LoginActivity.this, SessionData.USERNAME);
                SessionData.SaveApplicationNumber("True", LoginActivity.this, SessionData.ISLogin);
                openMain();
            } else {
                Toast.makeText(LoginActivity.this, "Invalid user name or password.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
