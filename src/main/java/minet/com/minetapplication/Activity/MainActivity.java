/*
 * Runs the data-entry screen for one application. Five tab labels swap fragments in a single
 * frame, and footer labels clear, save, list saved entries or submit. The current application
 * number is kept in SessionData, and clearing, submitting and the success path all work by reading
 * or blanking that key. Submitting has two stages: saveData loads every section from
 * FormarDataBase into this activity's fields and runs an ordered chain of completeness checks.
 * Only when every check passes and a connection exists does submitRecord read those same fields,
 * build one JSON body and post it with Volley; a success reply deletes the local record and
 * restarts this activity.
 */
package minet.com.minetapplication.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.adapter.ViewSaveAdapter;
import minet.com.minetapplication.fragment.ComponentsFragment;
import minet.com.minetapplication.fragment.FarmerFragment;
import minet.com.minetapplication.fragment.LcFragment;
import minet.com.minetapplication.fragment.LocationFragment;
import minet.com.minetapplication.fragment.RemarkFragment;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.ComponenetModel;
import minet.com.minetapplication.model.CropModel;
import minet.com.minetapplication.model.ImageModel;
import minet.com.minetapplication.model.LandCropModel;
import minet.com.minetapplication.model.LatLangModel;
import minet.com.minetapplication.model.XmlParse;
import minet.com.minetapplication.util.InternetConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own View.OnClickListener, so one onClick method handles all nine tab and
 * footer labels by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Reassigned on every tab switch together with ft, because a FragmentTransaction can be
     * committed only once; each switch begins a new one.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    private String username;
    private FormarDataBase dataBase;
    /**
     * Among tv_farmer, tv_lc, tv_comp, tv_gps and tv_rem, the bold one marks the active tab. Every
     * path that swaps the fragment resets all five typefaces, so exactly one is bold afterwards.
     */
    public TextView tv_gps, tv_rem, tv_comp, tv_lc, tv_farmer, tv_view_saved, tv_clear_all, tv_save, tv_submit;
    /**
     * This field and the ones through cursorObs are filled by saveData and then read by
     * submitRecord within the same call. submitRecord therefore depends on saveData having just
     * run for the same application number.
     */
    List<XmlParse> formardetails;
    List<LandCropModel> landCropModelList;
    List<CropModel> cropModelList;
    /**
     * Opened in saveData and closed at the end of that method, on every outcome of the checks.
     */
    Cursor cursorSpacingCheck;
    List<ComponenetModel> componenetModelList;
    /**
     * Image rows for the application; their ids are later used to reload each bitmap for upload.
     */
    List<ImageModel> modelList;
    /**
     * GPS points for the application; submission needs at least three of them.
     */
    List<LatLangModel> latLngList;
    /**
     * Remark row: column 0 holds the remark text and columns 1 to 11 the physical-observation
     * flags.
     */
    Cursor cursorObs;
    /**
     * Static, so it belongs to the class rather than to one screen instance. It is built from the
     * application context, not from the activity.
     */
    private static RequestQueue requestQueue;
    public RecyclerView recyclerviewlist;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; see onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Works in a fixed order. The database helper and session user come first because the
     * action-bar title needs the user name, then the labels, the first fragment and finally the
     * click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dataBase = new FormarDataBase(this);
        username = SessionData.getApplicationNumber(MainActivity.this, SessionData.USERNAME);
        // The title is set here only so ab.getTitle() below can copy it into the custom TextView.
        // For user name u1 it reads "Logged in User : u1".
        getSupportActionBar().setTitle("Logged in User : "+ username);
        ActionBar ab = getSupportActionBar();
        TextView tv = new TextView(getApplicationContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText(ab.getTitle());
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Passing a single flag to setDisplayOptions replaces all display options, so only the
        // custom view shows and the built-in title is hidden.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(tv);

        tv_farmer = findViewById(R.id.txt_farmer);
        // Farmer starts bold because FarmerFragment is the first fragment placed in the frame
        // below.
        tv_farmer.setTypeface(null, Typeface.BOLD);
        tv_lc = findViewById(R.id.txt_lc);
        tv_comp = findViewById(R.id.txt_comp);
        tv_gps = findViewById(R.id.txt_gps);
        tv_rem = findViewById(R.id.txt_rem);
        tv_view_saved = findViewById(R.id.txt_viewsaved);
        tv_clear_all = findViewById(R.id.txt_clear);
        tv_save = findViewById(R.id.txt_save);
        tv_submit = findViewById(R.id.txt_submit);

        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        FarmerFragment farmerFragment = new FarmerFragment();
        // Uses add rather than replace because the frame is still empty at this point. Every later
        // switch uses replace, so R.id.frame holds a single fragment at a time.
        ft.add(R.id.frame, farmerFragment);
        ft.commit();

        // All nine labels route to this activity's onClick, which tells them apart by view id.
        tv_farmer.setOnClickListener(this);
        tv_lc.setOnClickListener(this);
        tv_gps.setOnClickListener(this);
        tv_comp.setOnClickListener(this);
        tv_rem.setOnClickListener(this);
        tv_view_saved.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_clear_all.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.item_logout:
                // Logout asks for confirmation first; only Yes changes session state.
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Logout");
                alertDialogBuilder.setMessage("Are you sure want to logout?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialogInterface,
                            int arg1) {
                        // The application number, the login flag and the user name are all stored
                        // as empty strings rather than removed.
                        SessionData.SaveApplicationNumber("",MainActivity.this, SessionData.APPLICATIONNUMBER);
                        SessionData.SaveApplicationNumber("",MainActivity.this, SessionData.ISLogin);
                        SessionData.SaveApplicationNumber("",MainActivity.this, SessionData.USERNAME);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and those below it in the task, so
                        // going back from the login screen cannot return here.
                        finishAffinity();
                    }
                });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // Returning true marks the item as handled; ids other than logout and help fall
                // through to the default handler.
                return true;
            case R.id.item_help:
                Intent intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The tab cases follow one pattern: bold the chosen label, set the rest to normal, and replace
     * the frame's fragment with a new instance. Each visit to a tab therefore starts from a
     * freshly created fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_clear: {
                // Clear asks for confirmation only when an application number is stored. With an
                // empty one there is nothing to discard, so the else branch goes straight to the
                // farmer tab.
                final String applicationNo = SessionData.getApplicationNumber(MainActivity.this, SessionData.APPLICATIONNUMBER);
                if (!applicationNo.equalsIgnoreCase("")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setTitle("Clear All");
                    builder1.setMessage("Are you sure want to clear?");
                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.setCancelable(false);

                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int id) {
                                    Toast.makeText(getApplicationContext(), "Start a new search by filling application no.", Toast.LENGTH_LONG).show();
                                    // Only the session key is blanked here. This handler does not
                                    // touch the database rows for the application.
                                    SessionData.SaveApplicationNumber("",MainActivity.this, SessionData.APPLICATIONNUMBER);
                                    tv_farmer.setTypeface(null, Typeface.BOLD);
                                    tv_lc.setTypeface(null, Typeface.NORMAL);
                                    tv_comp.setTypeface(null, Typeface.NORMAL);
                                    tv_gps.setTypeface(null, Typeface.NORMAL);
                                    tv_rem.setTypeface(null, Typeface.NORMAL);

                                    fragmentManager = getSupportFragmentManager();
                                    ft = fragmentManager.beginTransaction();
                                    FarmerFragment farmerFragment = new FarmerFragment();
                                    ft.replace(R.id.frame, farmerFragment);
                                    ft.commit();
                                }
                            });

                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int id) {
                                    dialogInterface.cancel();
                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else {
                    tv_farmer.setTypeface(null, Typeface.BOLD);
                    tv_lc.setTypeface(null, Typeface.NORMAL);
                    tv_comp.setTypeface(null, Typeface.NORMAL);
                    tv_gps.setTypeface(null, Typeface.NORMAL);
                    tv_rem.setTypeface(null, Typeface.NORMAL);
                    fragmentManager = getSupportFragmentManager();
                    ft = fragmentManager.beginTransaction();
                    FarmerFragment farmerFragment = new FarmerFragment();
                    ft.replace(R.id.frame, farmerFragment);
                    ft.commit();
                }
                break;
            }
            case R.id.txt_comp:
                tv_farmer.setTypeface(null, Typeface.NORMAL);
                tv_lc.setTypeface(null, Typeface.NORMAL);
                tv_comp.setTypeface(null, Typeface.BOLD);
                tv_gps.setTypeface(null, Typeface.NORMAL);
                tv_rem.setTypeface(null, Typeface.NORMAL);
                // COMP_POSITION is blanked before ComponentsFragment is created, so each visit to
                // this tab begins with that key empty.
                SessionData.SaveApplicationNumber("",MainActivity.this, SessionData.COMP_POSITION);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ComponentsFragment componentsFragment = new ComponentsFragment();
                ft.replace(R.id.frame, componentsFragment);
                ft.commit();
                break;
            case R.id.txt_farmer:
                tv_farmer.setTypeface(null, Typeface.BOLD);
                tv_lc.setTypeface(null, Typeface.NORMAL);
                tv_comp.setTypeface(null, Typeface.NORMAL);
                tv_gps.setTypeface(null, Typeface.NORMAL);
                tv_rem.setTypeface(null, Typeface.NORMAL);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                FarmerFragment farmerFragment = new FarmerFragment();
                ft.replace(R.id.frame, farmerFragment);
                ft.commit();
                break;
            case R.id.txt_gps:
                tv_farmer.setTypeface(null, Typeface.NORMAL);
                tv_lc.setTypeface(null, Typeface.NORMAL);
                tv_comp.setTypeface(null, Typeface.NORMAL);
                tv_gps.setTypeface(null, Typeface.BOLD);
                tv_rem.setTypeface(null, Typeface.NORMAL);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                LocationFragment gpsFragment = new LocationFragment();
                ft.replace(R.id.frame, gpsFragment);
                ft.commit();
                break;
            case R.id.txt_lc:
                tv_farmer.setTypeface(null, Typeface.NORMAL);
                tv_lc.setTypeface(null, Typeface.BOLD);
                tv_comp.setTypeface(null, Typeface.NORMAL);
                tv_gps.setTypeface(null, Typeface.NORMAL);
                tv_rem.setTypeface(null, Typeface.NORMAL);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                LcFragment lc_fragment = new LcFragment();
                ft.replace(R.id.frame, lc_fragment);
                ft.commit();
                break;
            case R.id.txt_rem:
                tv_farmer.setTypeface(null, Typeface.NORMAL);
                tv_lc.setTypeface(null, Typeface.NORMAL);
                tv_comp.setTypeface(null, Typeface.NORMAL);
                tv_gps.setTypeface(null, Typeface.NORMAL);
                tv_rem.setTypeface(null, Typeface.BOLD);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                RemarkFragment remarkFragment = new RemarkFragment();
                ft.replace(R.id.frame, remarkFragment);
                ft.commit();
                break;
            case R.id.txt_save:
                // Save checks only that an application number exists and then shows the
                // save_dialog layout. Neither this handler nor openDialog writes anything to the
                // database.
                String savedApplicationNo = SessionData.getApplicationNumber(MainActivity.this, SessionData.APPLICATIONNUMBER);
                if (!savedApplicationNo.equalsIgnoreCase("")) {
                    openDialog();
                } else {
                    Toast.makeText(MainActivity.this, "No application found.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_viewsaved:
                // Opening the saved list has no precondition; it works even when no application is
                // current.
                openViewSaveForm();
                break;
            case R.id.txt_submit: {
                // Declared final so the anonymous Yes listener can read it when the dialog is
                // answered later.
                final String applicationNo = SessionData.getApplicationNumber(MainActivity.this, SessionData.APPLICATIONNUMBER);
                if (!applicationNo.equalsIgnoreCase("")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setTitle("Submit Data");
                    builder1.setMessage("Are you sure want to submit application?");
                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.setCancelable(false);

                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int id) {
                                    // saveData does both steps: it validates, and it submits only
                                    // when everything is complete and a connection is present.
                                    saveData(applicationNo);
                                }
                            });

                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int id) {
                                    dialogInterface.cancel();
                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else {
                    Toast.makeText(MainActivity.this, "No application found.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Lists the current user's saved applications in a dialog. Application numbers and technology
     * types come as two separate lists from the database and go to ViewSaveAdapter along with the
     * dialog itself. The dialog is not cancelable, so back presses and outside touches leave it
     * open; the close label dismisses it.
     */
    public void openViewSaveForm() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_save_dialog);
        ArrayList<String> applicationNos = dataBase.getApplicationNos(username);
        ArrayList<String> techTypeDetails = dataBase.getTechnologyType(username);
        TextView close_view_save_form = dialog.findViewById(R.id.close_view_save_form);
        // The list lives in the dialog's layout, not the activity's, so it can only be looked up
        // through dialog.findViewById after setContentView.
        recyclerviewlist = dialog.findViewById(R.id.recyclerviewlist);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviewlist.setLayoutManager(layoutManager);
        ViewSaveAdapter adapter = new ViewSaveAdapter(this, applicationNos, techTypeDetails, dialog);
        recyclerviewlist.setAdapter(adapter);

        close_view_save_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Shows the save_dialog layout as an untitled dialog that cannot be cancelled; the OK label is
     * its only way out.
     */
    private void openDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_dialog);

        TextView oktext = dialog.findViewById(R.id.oktext);

        oktext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads every section of the application into fields, then runs the checks in a fixed order.
     * The first failing check shows its message, bolds the matching tab and opens that tab's
     * fragment, and no later check runs. Only when all checks pass does the network matter: online
     * leads to submitRecord, offline only to a toast.
     */
    private void saveData(final String applicationNo) {
        formardetails = dataBase.getFormarDetails(applicationNo);
        landCropModelList = dataBase.getLANDDetails(applicationNo);
        cropModelList = dataBase.getCROPDetails(applicationNo);
        cursorSpacingCheck = dataBase.getCropArea(applicationNo);
        componenetModelList = dataBase.getCOMPONENT(applicationNo);
        boolean value_installed_qty = false;
        // value_installed_qty becomes true as soon as any component's trimmed installed quantity
        // parses to a nonzero integer. A NumberFormatException leaves the value at 0, so empty or
        // non-numeric text counts as zero. For example, "", "abc", "0", "4" give false three
        // times, then true at "4", and the loop stops. An empty list leaves the flag false, but
        // that case is reported earlier by the size check.
        for (int i = 0; i < componenetModelList.size(); i++) {
            String installed_qty = componenetModelList.get(i).getInstalledQuantity().trim();
            int installed_qty_value = 0;
            try {
                installed_qty_value = Integer.parseInt(installed_qty);
            } catch (NumberFormatException e) {
            }
            if (installed_qty_value != 0) {
                value_installed_qty = true;
                break;
            } else {
                value_installed_qty = false;
            }
        }
        modelList = dataBase.getImageDetails(applicationNo);
        latLngList = dataBase.getGPS(applicationNo);
        cursorObs = dataBase.getRemarkObj(applicationNo);
        // Puts the remark cursor on its first row, which every getString on cursorObs reads, both
        // here and in submitRecord.
        cursorObs.moveToFirst();

        // Check order: farmer, land, crop, spacing, components, installed quantity, GPS, images,
        // then remarks. Land, crop and spacing problems all open LcFragment.
        if (formardetails.size() < 1) {
            Toast.makeText(MainActivity.this, "Please fill farmer details.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.BOLD);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            FarmerFragment farmerFragment = new FarmerFragment();
            ft.replace(R.id.frame, farmerFragment);
            ft.commit();
        } else if (landCropModelList.size() < 1) {
            Toast.makeText(MainActivity.this, "Please fill land details.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.BOLD);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            LcFragment lcFragment = new LcFragment();
            ft.replace(R.id.frame, lcFragment);
            ft.commit();

        } else if (cropModelList.size() < 1) {
            Toast.makeText(MainActivity.this, "Please fill crop details.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.BOLD);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            LcFragment lcFragment = new LcFragment();
            ft.replace(R.id.frame, lcFragment);
            ft.commit();

        } else if (cursorSpacingCheck.getString(0).equalsIgnoreCase("") || cursorSpacingCheck.getString(0).equalsIgnoreCase("false")) {
            // Reached when the crop-area cursor's first column reads "" or "false" in any letter
            // case.
            Toast.makeText(MainActivity.this, "Please check spacing checkbox.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.BOLD);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            LcFragment lcFragment = new LcFragment();
            ft.replace(R.id.frame, lcFragment);
            ft.commit();

        } else if (componenetModelList.size() < 1) {
            Toast.makeText(MainActivity.this, "Please fill installation details.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.BOLD);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ComponentsFragment componentsFragment = new ComponentsFragment();
            ft.replace(R.id.frame, componentsFragment);
            ft.commit();

        } else if (value_installed_qty == false) {
            Toast.makeText(MainActivity.this, "Please fill installed quantity.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.BOLD);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ComponentsFragment componentsFragment = new ComponentsFragment();
            ft.replace(R.id.frame, componentsFragment);
            ft.commit();

        } else if (latLngList.size() < 1) {
            // GPS is checked in two steps so the message fits the shortfall. Zero points gets the
            // general prompt here; one or two points get the at-least-three prompt below.
            Toast.makeText(MainActivity.this, "Please fill GPS location.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.BOLD);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            LocationFragment locationFragment = new LocationFragment();
            ft.replace(R.id.frame, locationFragment);
            ft.commit();

        } else if (latLngList.size() < 3) {
            // Any count of three or more passes. For example, two stored points stop here.
            Toast.makeText(MainActivity.this, "Please fill atleast 3 GPS coordinates.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.BOLD);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            LocationFragment locationFragment = new LocationFragment();
            ft.replace(R.id.frame, locationFragment);
            ft.commit();

        } else if (modelList.size() < 1) {
            // Both image branches open LocationFragment, the same fragment as the GPS checks.
            Toast.makeText(MainActivity.this, "Please capture image and fill description.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.BOLD);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            LocationFragment locationFragment = new LocationFragment();
            ft.replace(R.id.frame, locationFragment);
            ft.commit();

        } else if (modelList.size() != 2) {
            // Exactly two images are required. Zero is caught above, while 1, 3 or more land here.
            Toast.makeText(MainActivity.this, "Please capture 2 images and fill description.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.BOLD);
            tv_rem.setTypeface(null, Typeface.NORMAL);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            LocationFragment locationFragment = new LocationFragment();
            ft.replace(R.id.frame, locationFragment);
            ft.commit();

        } else if (cursorObs == null || cursorObs.getCount() < 1) {
            // No remark row exists at all.
            Toast.makeText(MainActivity.this, "Please fill remark/observations.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.BOLD);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            RemarkFragment remarkFragment = new RemarkFragment();
            ft.replace(R.id.frame, remarkFragment);
            ft.commit();

        } else if (cursorObs != null && cursorObs.getCount() > 0 && cursorObs.getString(0).equalsIgnoreCase("")) {
            // The row exists but its remark text in column 0 is empty. That empty text is prefixed
            // to the message, so the toast reads " Please fill remark.".
            Toast.makeText(MainActivity.this,cursorObs.getString(0)+ " Please fill remark.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.BOLD);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            RemarkFragment remarkFragment = new RemarkFragment();
            ft.replace(R.id.frame, remarkFragment);
            ft.commit();

        } else if (cursorObs != null && cursorObs.getCount() > 0 && (!cursorObs.getString(1).equalsIgnoreCase("True")
                || !cursorObs.getString(2).equalsIgnoreCase("True") || !cursorObs.getString(3).equalsIgnoreCase("True")
                || !cursorObs.getString(4).equalsIgnoreCase("True") || !cursorObs.getString(5).equalsIgnoreCase("True")
                || !cursorObs.getString(6).equalsIgnoreCase("True") || !cursorObs.getString(7).equalsIgnoreCase("True")
                || !cursorObs.getString(8).equalsIgnoreCase("True") || !cursorObs.getString(9).equalsIgnoreCase("True")
                || !cursorObs.getString(10).equalsIgnoreCase("True") || !cursorObs.getString(11).equalsIgnoreCase("True"))) {
            // Columns 1 through 11 must each read "True", ignoring case. One false, empty or other
            // value among the eleven stops submission here.
            Toast.makeText(MainActivity.this, "Please check all physical observation checkbox.", Toast.LENGTH_SHORT).show();
            tv_farmer.setTypeface(null, Typeface.NORMAL);
            tv_lc.setTypeface(null, Typeface.NORMAL);
            tv_comp.setTypeface(null, Typeface.NORMAL);
            tv_gps.setTypeface(null, Typeface.NORMAL);
            tv_rem.setTypeface(null, Typeface.BOLD);
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            RemarkFragment remarkFragment = new RemarkFragment();
            ft.replace(R.id.frame, remarkFragment);
            ft.commit();

        } else {
            // Connectivity is checked only after every content check passes, so an offline user
            // still sees missing-data messages first.
            if (InternetConnection.checkConnection(MainActivity.this)) {
                submitRecord(applicationNo);

            } else {
                Toast.makeText(MainActivity.this, "Check Internet Connection...", Toast.LENGTH_SHORT).show();
            }

        }
        // submitRecord has read the remark row by now, so neither cursor is needed any more.
        cursorSpacingCheck.close();
        cursorObs.close();
    }

    /**
     * Builds the request body from the fields saveData just filled, plus the current row of
     * cursorObs, and posts it. The body's shape is {"IAD": {"AppNo", "GpsD", "phy", "GPSDet",
     * "ComDetail", "site"}}, where GpsD and phy each hold a single object. It runs before saveData
     * closes cursorObs, since saveData calls it from inside its final branch.
     */
    private void submitRecord(final String applicationNo) {
        // count picks which farmer-details entry supplies Spacing and SMI: the entry at index
        // count - 1. A count of 1 selects the first entry, a count of 3 the third.
        int count = dataBase.CountDetails(applicationNo);
        String URL = SessionData.submitURL;
        Log.e("Submit URL", URL);
        JSONObject iad_Object = new JSONObject();
        JSONObject iadRecord_Object = new JSONObject();
        JSONArray gpsd_Array = new JSONArray();
        JSONArray phy_Array = new JSONArray();
        JSONArray gpsDet_Array = new JSONArray();
        JSONArray comDetail_Array = new JSONArray();
        JSONArray site_Array = new JSONArray();
        try {
            iadRecord_Object.put("AppNo", applicationNo);

            JSONObject gpsd_Object = new JSONObject();
            gpsd_Object.put("App_No", applicationNo);
            gpsd_Object.put("UserId", username);
            gpsd_Object.put("Spacing", formardetails.get(count - 1).getSpacing());
            // The remark text from column 0 is sent twice, here and again in the phy object.
            gpsd_Object.put("Remarks", cursorObs.getString(0));
            gpsd_Object.put("SMI", formardetails.get(count - 1).getTechType());
            gpsd_Array.put(gpsd_Object);
            iadRecord_Object.put("GpsD", gpsd_Array);

            JSONObject phy_Object = new JSONObject();
            // Columns 1 to 11 map to the observation keys in order. These are the columns
            // saveData's last check tested, so each value sent is raw text such as "true" or
            // "TRUE" that passed that check.
            phy_Object.put("BIS_QLT", cursorObs.getString(1));
            phy_Object.put("PS_QLT", cursorObs.getString(2));
            phy_Object.put("VAR_WATER", cursorObs.getString(3));
            phy_Object.put("USER_MAN_SUPL", cursorObs.getString(4));
            phy_Object.put("SAT_REP_ENCL", cursorObs.getString(5));
            phy_Object.put("Remarks", cursorObs.getString(0));
            phy_Object.put("GPS_MATCH", cursorObs.getString(6));
            phy_Object.put("MAT_QTY", cursorObs.getString(7));
            phy_Object.put("LIST_ACTUAL", cursorObs.getString(8));
            phy_Object.put("AS_MADE_DESIGN_MAP", cursorObs.getString(9));
            phy_Object.put("MIS_COMP", cursorObs.getString(10));
            phy_Object.put("COPY_CHEQUE", cursorObs.getString(11));
            phy_Array.put(phy_Object);
            iadRecord_Object.put("phy", phy_Array);

            // One GPSDet entry per stored point, at least three by this stage. Every entry repeats
            // the Spacing value used in GpsD.
            for (int i = 0; i < latLngList.size(); i++) {
                JSONObject gpsDet_Object = new JSONObject();
                gpsDet_Object.put("Latitude", latLngList.get(i).getLattitude());
                gpsDet_Object.put("Longitude", latLngList.get(i).getLongitude());
                gpsDet_Object.put("Spacing", formardetails.get(count - 1).getSpacing());
                gpsDet_Array.put(gpsDet_Object);
            }
            iadRecord_Object.put("GPSDet", gpsDet_Array);

            for (int j = 0; j < componenetModelList.size(); j++) {
                JSONObject comDetail_Object = new JSONObject();
                comDetail_Object.put("compCode", componenetModelList.get(j).getCompCode());
                comDetail_Object.put("compName", componenetModelList.get(j).getName());
                comDetail_Object.put("compUnits", componenetModelList.get(j).getUnit());
                comDetail_Object.put("compUnitsCode", componenetModelList.get(j).getUomCode());
                comDetail_Object.put("compBis", componenetModelList.get(j).getBis());
                // Empty vendor or installed quantities are sent as "0", so each component always
                // carries both keys. Non-empty text is sent exactly as stored, untrimmed and even
                // if it is not a number.
                if (!componenetModelList.get(j).getVendorQuantity().equalsIgnoreCase("")) {
                    comDetail_Object.put("compVendorQuantity", componenetModelList.get(j).getVendorQuantity());
                } else {
                    comDetail_Object.put("compVendorQuantity", "0");
                }
                if (!componenetModelList.get(j).getInstalledQuantity().equalsIgnoreCase("")) {
                    comDetail_Object.put("compInstalledQuantity", componenetModelList.get(j).getInstalledQuantity());
                } else {
                    comDetail_Object.put("compInstalledQuantity", "0");
                }
                comDetail_Array.put(comDetail_Object);
            }
            iadRecord_Object.put("ComDetail", comDetail_Array);

            for (int k = 0; k < modelList.size(); k++) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Each image is reloaded as a Bitmap by its id, compressed to JPEG at quality 70,
                // and Base64-encoded with NO_WRAP so the string has no line breaks inside the JSON
                // value. By saveData's check, exactly two images pass through this loop.
                dataBase.getImage(modelList.get(k).getId()).compress(Bitmap.CompressFormat.JPEG, 70, stream);
                byte[] byteArray = stream.toByteArray();
                String imgString = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                Log.e("Byte Array", imgString);

                JSONObject site_Object = new JSONObject();
                site_Object.put("imageUrl", "test");
                site_Object.put("imageDescription", modelList.get(k).getDiscription());
                site_Object.put("ImageData", imgString);
                site_Array.put(site_Object);
            }
            iadRecord_Object.put("site", site_Array);

            // The complete record is nested under the single top-level key "IAD".
            iad_Object.put("IAD", iadRecord_Object);
            Log.e("JSON Object", iad_Object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The progress dialog cannot be cancelled, so the screen stays blocked until one of the
        // two listeners below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving Record.");
        progressDialog.setCancelable(false);
        progressDialog.show();

        JsonObjectRequest saveData_Request = new JsonObjectRequest(Request.Method.POST, URL, iad_Object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Log.e("Response ", String.valueOf(response));
                    try {
                        // Success is recognised only when field "d" equals "Record Saved
                        // Successfully", ignoring case. Any other text shows a retry toast and
                        // keeps the local record. The dismiss call sits after the try, so a reply
                        // without "d" still closes the progress dialog.
                        String message = response.getString("d");
                        if (message.equalsIgnoreCase("Record Saved Successfully")) {
                            Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                            // Deletes the record named by the session key at reply time, then
                            // blanks that key. MainActivity is started again with
                            // FLAG_ACTIVITY_CLEAR_TOP, and its onCreate opens the farmer tab.
                            dataBase.deleteRecord(SessionData.getApplicationNumber(MainActivity.this, SessionData.APPLICATIONNUMBER));
                            SessionData.SaveApplicationNumber("", MainActivity.this, SessionData.APPLICATIONNUMBER);
                            startActivity(new Intent(MainActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {
                            Toast.makeText(MainActivity.this, "Something went wrong..Please try again.", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each listed Volley error type gets its own toast. An error of any other type
                // shows nothing, but the progress dialog is still dismissed below.
                if (error instanceof NetworkError) {
                    Toast.makeText(MainActivity.this, "Network Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(MainActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(MainActivity.this, "Auth Failure Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(MainActivity.this, "Parse Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(MainActivity.this, "No Connection Error", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(MainActivity.this, "Timeout Error", Toast.LENGTH_LONG).show();
                }
                progressDialog.dismiss();
            }
        });
        // 500000 ms, which is 500 seconds, is passed to DefaultRetryPolicy as the initial socket
        // timeout. The retry count and backoff multiplier keep the library defaults.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        saveData_Request.setRetryPolicy(policy);
        // One request queue, made on the first submit, serves every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(saveData_Request);
    }

    /**
     * Passes every result straight to the superclass; this activity handles none itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * A first press shows the exit dialog and sets the flag. A press that reaches this method
     * before the 2000 ms reset runs takes the default back action instead of showing the dialog
     * again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

            return;
        }
        this.doubleBackToExitPressedOnce = true;
        openDialogBack();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Uses the support-library AlertDialog, while the other dialogs in this class use the
     * framework one. Yes calls finishAffinity, closing this activity and those beneath it in the
     * task; No only cancels the dialog.
     */
    private void openDialogBack() {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are You Sure Want To Exit App");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialogInterface,
                    int arg1) {

                finishAffinity();
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
