/*
 * Binds LandCropModel entries to RecyclerView rows, showing the khasra, kila and marla values in
 * three text views of lc_land_adapter. onCreateViewHolder inflates the row, MyViewHolder finds the
 * views once, and onBindViewHolder copies in the values for the given position.
 */
package minet.com.minetapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import minet.com.minetapplication.R;
import minet.com.minetapplication.model.LandCropModel;

public class LandAdapter extends RecyclerView.Adapter<LandAdapter.MyViewHolder> {
    public Context context;
    private List<LandCropModel> landCropModelList;

    public LandAdapter(Context context, List<LandCropModel> landCropModelList) {
        this.context = context;
        this.landCropModelList = landCropModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lc_land_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LandCropModel landCropModel = landCropModelList.get(position);
        holder.tv_khasra.setText(landCropModel.getKhasra());
        holder.tv_kila.setText(landCropModel.getKila());
        holder.tv_marla.setText(landCropModel.getMarla());
    }

    /**
     * One row per list entry; an empty list gives no rows.
     */
    @Override
    public int getItemCount() {
        return landCropModelList.size();
    }

    /**
     * Holds the three text views, which are found once when the row is inflated and reused on each
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_khasra;
        private TextView tv_kila;
        private TextView tv_marla;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_khasra = itemView.findViewById(R.id.txt_khasra);
            tv_kila = itemView.findViewById(R.id.txt_kila);
            tv_marla = itemView.findViewById(R.id.txt_marla);
        }
    }

}
