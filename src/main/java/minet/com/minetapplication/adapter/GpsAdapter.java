/*
 * Lists stored latitude/longitude points, showing at most the first five, and lets the user delete
 * one. onBindViewHolder numbers each row from 1 and puts the same delete handler on all three of
 * its text views. delete_LatLnd asks for confirmation in an AlertDialog and, on "Yes", removes the
 * record through FormarDataBase. A successful delete replaces the fragment in R.id.frame with a
 * new LocationFragment, and a failed one shows a toast.
 */
package minet.com.minetapplication.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.fragment.LocationFragment;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.LatLangModel;

public class GpsAdapter extends RecyclerView.Adapter<GpsAdapter.MyViewHolder> {
    private Context context;
    private List<LatLangModel> latLangModelList;
    /**
     * Not set in the constructor; it is assigned on every bind, so it is already non-null by the
     * time any delete dialog can be shown.
     */
    private FormarDataBase dataBase;


    public GpsAdapter(Context context, List<LatLangModel> latLangModelList) {
        this.context = context;
        this.latLangModelList = latLangModelList;
    }

    @Override
    public GpsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gps_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GpsAdapter.MyViewHolder holder, final int position) {

        // A new helper is created on each bind and overwrites the field, so delete_LatLnd uses
        // whichever helper was made last.
        dataBase = new FormarDataBase(context);
        // Shows a one-based row number; for example, position 0 displays "1".
        holder.txt_id.setText(String.valueOf(position + 1));
        holder.tv_lat.setText(latLangModelList.get(position).getLattitude() + "");
        holder.tv_long.setText(latLangModelList.get(position).getLongitude() + "");

        // Tapping the number, the latitude or the longitude all lead to the same confirmation for
        // this row's coordinates, read at the position captured when the row was bound.
        holder.txt_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_LatLnd(latLangModelList.get(position).getLattitude(), latLangModelList.get(position).getLongitude());
            }
        });

        holder.tv_lat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_LatLnd(latLangModelList.get(position).getLattitude(), latLangModelList.get(position).getLongitude());
            }
        });

        holder.tv_long.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete_LatLnd(latLangModelList.get(position).getLattitude(), latLangModelList.get(position).getLongitude());
            }
        });

    }


    /**
     * Receives the coordinates by value, so the dialog title and the delete both refer to the
     * point that was tapped; the record is identified by its latitude and longitude, not by an id.
     */
    private void delete_LatLnd(final double lat, final double lng) {

        final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle("Delete - \n" + lat + ", " + lng);
        builder1.setMessage("Are you sure want to delete?");
        builder1.setIcon(android.R.drawable.ic_dialog_alert);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int id) {

                        // Reports whether the delete succeeded. Only on success is the fragment
                        // replaced, and the dialog is closed in both cases.
                        boolean delteStatus = dataBase.deleteGPSRecord(lat, lng);
                        if (delteStatus) {
                            refreshFragement();
                        } else {

                            Toast.makeText(context, "Latitude, Longitude not deleted.", Toast.LENGTH_SHORT).show();
                        }

                        dialogInterface.cancel();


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

    }

    /**
     * Replaces whatever fragment is in R.id.frame with a new LocationFragment; it casts the
     * context, so the context must be a FragmentActivity.
     */
    public void refreshFragement() {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.frame, new LocationFragment()).commit();
    }


    /**
     * Caps the row count at five. With 3 stored points, 3 rows appear; with 8 points, only
     * positions 0 to 4 are shown.
     */
    @Override
    public int getItemCount() {

        if (latLangModelList.size() < 5)
            return latLangModelList.size();
        return 5;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_id;
        private TextView tv_lat;
        private TextView tv_long;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id = itemView.findViewById(R.id.txt_id);
            tv_lat = itemView.findViewById(R.id.txt_lat);
            tv_long = itemView.findViewById(R.id.txt_long);
        }
    }


}
