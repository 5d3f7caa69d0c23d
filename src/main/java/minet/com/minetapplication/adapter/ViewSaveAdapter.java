/*
 * Lists saved applications, one row per index of applicationNoList, pairing each with techTypeList
 * at the same index and showing a serial number, the application number and a Drip or Mini label.
 * Tapping a row's application number opens an action dialog for that row. Open stores the number
 * in SessionData and starts MainActivity. Delete asks for confirmation, then removes the record,
 * blanks the stored number, dismisses both the action dialog and the caller's main_dialog, and
 * starts MainActivity. The row count comes from applicationNoList alone, so techTypeList needs at
 * least as many entries.
 */
package minet.com.minetapplication.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import minet.com.minetapplication.Activity.MainActivity;
import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;
import minet.com.minetapplication.minetdatabase.FormarDataBase;

public class ViewSaveAdapter extends RecyclerView.Adapter<ViewSaveAdapter.MyViewHolder> {

    /**
     * Drives getItemCount and supplies the number used by every action in the row's dialog.
     */
    private ArrayList<String> applicationNoList;
    /**
     * Read at the same index as applicationNoList, one technology code per application.
     */
    private ArrayList<String> techTypeList;
    private Context context;
    /**
     * The dialog that hosts this list; it is dismissed only after a confirmed delete, together
     * with the action dialog.
     */
    private Dialog main_dialog;

    public ViewSaveAdapter(Context context, ArrayList<String> applicationNoList,
                           ArrayList<String> techTypeList, Dialog main_dialog) {
        this.context = context;
        this.applicationNoList = applicationNoList;
        this.techTypeList = techTypeList;
        this.main_dialog = main_dialog;
    }

    @Override
    public ViewSaveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_save_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewSaveAdapter.MyViewHolder holder, final int position) {
        // Serial numbers are 1-based, so position 0 shows "1" and position 4 shows "5".
        holder.txt_id.setText(String.valueOf(position + 1));
        holder.txt_applicationNo.setText(applicationNoList.get(position));

        // The match ignores case, so "dc" or "Dw" also show Drip, and any other code, including an
        // empty one, shows Mini.
        if (techTypeList.get(position).equalsIgnoreCase("DC") || techTypeList.get(position).equalsIgnoreCase("DW")) {
            holder.txt_technology.setText("Drip");
        } else {
            holder.txt_technology.setText("Mini");
        }

        // Only the application number text is clickable, not the whole row.
        holder.txt_applicationNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(position);
            }
        });
    }

    /**
     * Builds a title-less dialog that back presses and outside taps cannot close, so the close
     * text or a confirmed delete is needed to dismiss it.
     */
    private void openDialog(final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.action_dialg);
        TextView txt_applicationNo = dialog.findViewById(R.id.txt_applicationNo);
        TextView opensubmittext = dialog.findViewById(R.id.opensubmittext);
        TextView deletetxt = dialog.findViewById(R.id.deletetxt);
        TextView txt_close = dialog.findViewById(R.id.txt_close);

        txt_applicationNo.setText("Application No :" + applicationNoList.get(position));
        opensubmittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open does not dismiss this dialog or main_dialog before MainActivity is started.
                setData(applicationNoList.get(position));

            }
        });

        deletetxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle("Application No. - \n" + applicationNoList.get(position));
                builder1.setMessage("Are you sure want to delete?");
                builder1.setIcon(android.R.drawable.ic_dialog_alert);
                // The confirmation must be answered with Yes or No.
                builder1.setCancelable(false);
                builder1.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {


                                //delete entry from database
                                FormarDataBase dataBase = new FormarDataBase(context);
                                dataBase.deleteRecord(applicationNoList.get(position));

                                //remove appno from session
                                SessionData.SaveApplicationNumber("", context, SessionData.APPLICATIONNUMBER);

                                // Both dialogs are closed before MainActivity is started.
                                dialog.dismiss();
                                main_dialog.dismiss();

                                dialogInterface.cancel();
                                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
                                // existing MainActivity in the task instead of stacking a second
                                // copy on top.
                                context.startActivity(new Intent(context, MainActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        });
                builder1.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int id) {
                                dialogInterface.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stores the chosen number under APPLICATIONNUMBER, the key ComponentsFragment reads to load
     * its components, then starts MainActivity with the same CLEAR_TOP flag used after a delete.
     */
    private void setData(String applicationNumber) {
        //save application no in session
        SessionData.SaveApplicationNumber(applicationNumber, context, SessionData.APPLICATIONNUMBER);

        // open MainActivity
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public int getItemCount() {
        return applicationNoList.size();
    }

    /**
     * Looks up the three row TextViews once per inflated row so binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_id, txt_applicationNo, txt_technology;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_id = itemView.findViewById(R.id.txt_id);
            txt_applicationNo = itemView.findViewById(R.id.txt_applicationNo);
            txt_technology = itemView.findViewById(R.id.txt_technology);

        }
    }
}
