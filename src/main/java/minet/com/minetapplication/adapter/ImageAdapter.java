/*
 * Backs a ListView-style BaseAdapter with saved image records and opens an edit dialog for the
 * tapped one. getView reuses the gps_adapter row layout: the image name goes in the latitude slot,
 * the description in the longitude slot and a one-based number in the id slot. openDialog loads
 * the stored bitmap by id and offers update, delete and cancel. An update and a confirmed,
 * successful delete both replace the fragment in R.id.frame with a new LocationFragment, which
 * requires the context to be a FragmentActivity.
 */
package minet.com.minetapplication.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.fragment.LocationFragment;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.ImageModel;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<ImageModel> imageModelList;
    private LayoutInflater layoutInflater;
    private FormarDataBase dataBase;

    public ImageAdapter(Context context, List<ImageModel> imageModelList) {
        this.context = context;
        this.imageModelList = imageModelList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return imageModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageModelList.get(position);
    }

    /**
     * Every row reports item id 0; rows are identified by position, which getView's click listener
     * uses to pick the record.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // views are cached in a ViewHolder stored as the view's tag. A recycled row gets its
        // holder back from the tag instead of searching for its views again.
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout parameters from the XML are
            // not applied against the list.
            vi = layoutInflater.inflate(R.layout.gps_adapter, null);
            holder = new ViewHolder();


            holder.text = vi.findViewById(R.id.txt_lat);


            holder.text1 = vi.findViewById(R.id.txt_long);
            holder.txt_id = vi.findViewById(R.id.txt_id);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        holder.text.setText(imageModelList.get(position).getImageName());
        holder.text1.setText(imageModelList.get(position).getDiscription());
        holder.txt_id.setText(String.valueOf(position + 1));

        // A new listener is set on every call, so a recycled row opens the dialog for its current
        // position and not the one it was first built for.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(imageModelList.get(position).getId(), imageModelList.get(position).getDiscription(), imageModelList.get(position).getImageName());
            }
        });

        return vi;
    }

    public static class ViewHolder {
        public TextView text;
        public TextView text1;
        public TextView txt_id;
    }

    /**
     * Creates a new database helper for each dialog and stores it in the field that the update and
     * delete buttons then use.
     */
    private void openDialog(int id, final String description, final String imageName) {
        dataBase = new FormarDataBase(context);

        final int imageId = id;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.saved_image_screen);
        ImageView picCameraImage = dialog.findViewById(R.id.picCameraImage);
        final EditText cameradescriptionEdit = dialog.findViewById(R.id.cameradescriptionEdit);

        final Button updatebutton = dialog.findViewById(R.id.updatebutton);
        final Button deletebutton = dialog.findViewById(R.id.deletebutton);


        Button cameraCancelButton = dialog.findViewById(R.id.cameraCancelButton);
        cameradescriptionEdit.setText(description);

        // Shows the stored bitmap when the database returns one; when it returns null, the image
        // view keeps whatever its layout defines.
        Bitmap storedBitmap = dataBase.getImage(id);
        if (storedBitmap != null) {
            picCameraImage.setImageBitmap(storedBitmap);
        }

        updatebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text is rejected with a field error, and the dialog stays open. Otherwise
                // the trimmed text is saved against imageId, so "  roof  " is stored as "roof".
                if (!cameradescriptionEdit.getText().toString().equalsIgnoreCase("")) {
                    dataBase.updateImageDescription(cameradescriptionEdit.getText().toString().trim(), imageId);
                    refreshFragement();
                    dialog.dismiss();
                } else
                    cameradescriptionEdit.setError("Please enter the description");
            }
        });

        deletebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle("Delete Capture Image - " + imageName);
                builder1.setMessage("Are you sure want to delete?");
                builder1.setIcon(android.R.drawable.ic_dialog_alert);
                builder1.setCancelable(false);
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // The confirmation dialog and the edit dialog both close whatever
                                // the result. Only a successful delete replaces the fragment; a
                                // failure shows a toast instead.
                                boolean delteStatus = dataBase.deleteImageRecord(imageId);
                                if (delteStatus) {


                                    refreshFragement();
                                } else {

                                    Toast.makeText(context, "Image not deleted.", Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();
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
        });


        cameraCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Performs the same fragment swap used after an update, casting the context to
     * FragmentActivity.
     */
    public void refreshFragement() {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.frame, new LocationFragment()).commit();
    }

}
