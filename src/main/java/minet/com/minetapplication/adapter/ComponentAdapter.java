/*
 * Shows a list of component rows and lets the user set each component's installed quantity through
 * a dialog. onCreateViewHolder inflates a row, and MyViewHolder looks up its views.
 * onBindViewHolder fills those views from the model at that position and attaches a click listener
 * to the installed-quantity button. The listener opens a dialog whose OK button writes the entered
 * value through the FormarDataBase helper, stores the row position in SessionData and swaps a
 * fresh ComponentsFragment into R.id.frame. The context passed in must be a FragmentActivity,
 * because that swap casts it to one.
 */
package minet.com.minetapplication.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.fragment.ComponentsFragment;
import minet.com.minetapplication.minetdatabase.FormarDataBase;
import minet.com.minetapplication.model.ComponenetModel;

public class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.MyViewHolder> {
    private Context context;
    private List<ComponenetModel> componenetModelList;
    /**
     * Database helper built once in the constructor and shared by every row's dialog.
     */
    private FormarDataBase dataBase;


    public ComponentAdapter(Context context, List<ComponenetModel> componenetModelList) {
        this.context = context;
        this.componenetModelList = componenetModelList;
        dataBase = new FormarDataBase(context);
    }

    @Override
    public ComponentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_adapter, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ComponenetModel componenetModel = componenetModelList.get(position);
        holder.tv_name.setText(componenetModel.getName());
        holder.tv_unit.setText(componenetModel.getUnit());
        holder.tv_bis.setText(componenetModel.getBis());
        // A null or empty installed quantity falls back to the unit-of-measure code, so a row with
        // no value yet shows its unit on the button instead of a blank label.
        if (componenetModel.getInstalledQuantity() != null && !componenetModel.getInstalledQuantity().equalsIgnoreCase("")) {
            holder.btn_installed.setText(componenetModel.getInstalledQuantity());
        } else {
            holder.btn_installed.setText(componenetModel.getUomCode());
        }
        holder.tv_vendor.setText(componenetModel.getVendorQuantity());


        holder.btn_installed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id and name from the list at the position captured when this row was
                // bound.
                int id = componenetModelList.get(position).getComid();
                String message = componenetModelList.get(position).getName();
                openDialog(id, message);
            }

            private void openDialog(final int id, final String message) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog is not cancelable, so a back press or an outside touch does not close
                // it; only OK with non-empty input, or Cancel, dismisses it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.component_dialog);
                TextView titletext = dialog.findViewById(R.id.titletext);
                titletext.setText("Please enter the quantity of Air '" + message + "'");
                final EditText cameradescriptionEdit = dialog.findViewById(R.id.cameradescriptionEdit);
                Button cameraOkbutton = dialog.findViewById(R.id.cameraOkbutton);
                cameraOkbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Empty input keeps the dialog open with an error on the field; any other
                        // text, for example "12", is saved as entered, with no numeric check.
                        if (!cameradescriptionEdit.getText().toString().equalsIgnoreCase("")) {
                            dataBase.UpdateComponent(cameradescriptionEdit.getText().toString(), id);
                            holder.btn_installed.setText(cameradescriptionEdit.getText().toString());
                            // Saves the clicked position under COMP_POSITION in SessionData. The
                            // next statement then replaces the fragment in R.id.frame with a new
                            // ComponentsFragment, and the dialog is dismissed only after that
                            // transaction is committed.
                            SessionData.SaveApplicationNumber(String.valueOf(position), context, SessionData.COMP_POSITION);
                            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.frame, new ComponentsFragment()).commit();
                            dialog.dismiss();
                        } else
                            cameradescriptionEdit.setError("Please enter the Quantity");
                    }
                });

                Button cameraCancelButton = dialog.findViewById(R.id.cameraCancelButton);
                cameraCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


    }

    /**
     * Returns the position itself as the view type, so each row has its own type and RecyclerView
     * does not reuse a holder bound at one position for a row at another; onCreateViewHolder
     * ignores the type and inflates the same layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return componenetModelList.size();
    }

    /**
     * Holds the row views found once when the row is created, so binding does not repeat
     * findViewById; btn_installed is package-visible while the text views are private.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_unit;
        private TextView tv_bis;
        private TextView tv_vendor;
        Button btn_installed;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.txt_name);
            tv_unit = itemView.findViewById(R.id.txt_unit);
            tv_bis = itemView.findViewById(R.id.txt_bis);
            tv_vendor = itemView.findViewById(R.id.txt_vendor);
            btn_installed = itemView.findViewById(R.id.btn_installed);

        }

    }

}
