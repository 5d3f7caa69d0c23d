/*
 * Collects GPS points and photos for the current application and keeps them in FormarDataBase.
 * onCreateView reads the application number once, wires the two buttons and calls showData.
 * showData rebuilds both lists from the database and runs again after each stored point or photo.
 * A GPS tap passes the count and permission checks and asks the GPS provider for one fix. A
 * capture tap opens the camera, whose thumbnail comes back through onActivityResult into a dialog
 * that stores it with a description.
 */
package minet.com.minetapplication.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.adapter.GpsAdapter;
import minet.com.minetapplication.adapter.ImageAdapter;
import minet.com.minetapplication.minetdatabase.FormarDataBase;

/**
 * GPS points and photos of the application whose number is stored in the session under
 * "applicationnumber": adds the device's current location (five points at most) and photos taken
 * with the camera app, each with a description (two at most). GpsAdapter and ImageAdapter delete
 * and edit them and open this fragment again.
 */
public class LocationFragment extends Fragment implements View.OnClickListener {
    /**
     * Only the camera code is checked in onActivityResult; LOCATION_REQUEST tags the permission
     * request.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int LOCATION_REQUEST = 1889;
    private View view;
    public RecyclerView recycle_gps;
    public ListView list_image;
    private FormarDataBase dataBase;
    /**
     * Read in onCreateView; an empty value blocks both buttons in onClick.
     */
    private String applicationNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_location, container, false);
        dataBase = new FormarDataBase(getContext());
        applicationNo = SessionData.getApplicationNumber(getActivity(), SessionData.APPLICATIONNUMBER);
        recycle_gps = view.findViewById(R.id.recycle_gps);
        recycle_gps.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list_image = view.findViewById(R.id.list_image);
        view.findViewById(R.id.btn_add_gps).setOnClickListener(this);
        view.findViewById(R.id.btn_capture).setOnClickListener(this);
        showData();
        return view;
    }

    private void showData() {
        // New adapters are built each time, so every call reloads both lists from the database.
        recycle_gps.setAdapter(new GpsAdapter(getActivity(), dataBase.getGPS(applicationNo)));
        list_image.setAdapter(new ImageAdapter(getActivity(), dataBase.getImageDetails(applicationNo)));
    }

    @Override
    public void onClick(View v) {
        // The empty-number check comes first for both buttons. Any click that is not the GPS
        // button is taken as the capture button, so the photo limit applies only there.
        if (applicationNo.equalsIgnoreCase("")) {
            Toast.makeText(getActivity(), "No application found.", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btn_add_gps) {
            addLocation();
        } else if (dataBase.getImageCount(applicationNo) >= 2) {
            Toast.makeText(getActivity(), "Only 2 images can be captured.", Toast.LENGTH_SHORT).show();
        } else {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        }
    }

    /*
       Asks the GPS provider for one fix and stores it as a point of the application.
     */
    private void addLocation() {
        // Checked before the permission, so a full list never prompts. At a count of 5 the tap
        // only shows the message.
        if (dataBase.CountGPS(applicationNo) >= 5) {
            Toast.makeText(getActivity(), "Only 5 GPS points can be added.", Toast.LENGTH_SHORT).show();
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // This branch only asks for the permission and requests no fix on this tap.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        } else {
            Toast.makeText(getActivity(), "Getting location....", Toast.LENGTH_SHORT).show();
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // requestSingleUpdate delivers one fix and then stops listening. A null looper means
            // the callback runs on this calling thread's looper, here the main thread.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The fix can arrive after the fragment is detached; getActivity() is then
                    // null and the point is dropped rather than stored.
                    if (getActivity() != null) {
                        dataBase.insertGPS(location.getLatitude(), location.getLongitude(), "", getActivity());
                        showData();
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap under "data".
        // A cancelled capture, or one without extras, opens no dialog.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            openDialog((Bitmap) data.getExtras().get("data"));
        }
    }

    /*
       Shows the photo and stores it with the description that the user gives it.
     */
    private void openDialog(final Bitmap photo) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only OK or Cancel closes it, and Cancel discards the photo.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.camera_dialog);
        ((ImageView) dialog.findViewById(R.id.picCameraImage)).setImageBitmap(photo);
        final EditText cameradescriptionEdit = dialog.findViewById(R.id.cameradescriptionEdit);
        Button cameraOkbutton = dialog.findViewById(R.id.cameraOkbutton);
        cameraOkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String description = cameradescriptionEdit.getText().toString().trim();
                // A blank or all-space description keeps the dialog open and shows an error.
                if (description.equalsIgnoreCase("")) {
                    cameradescriptionEdit.setError("Please enter the description");
                } else {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Stored as JPEG at quality 90, under a name made of "IMG_" and the current
                    // time in milliseconds.
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    dataBase.InsertImage("IMG_" + System.currentTimeMillis() + ".jpg", description, stream.toByteArray(), getActivity());
                    // The lists are rebuilt before the dialog closes, so the new photo shows at
                    // once.
                    showData();
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.cameraCancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
