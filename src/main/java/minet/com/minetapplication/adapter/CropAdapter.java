/*
 * Binds a list of CropModel entries to RecyclerView rows, one row per entry. onCreateViewHolder
 * inflates lc_crop_adapter, MyViewHolder finds the three text views, and onBindViewHolder copies
 * name, type and area into them.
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
import minet.com.minetapplication.model.CropModel;

public class CropAdapter extends RecyclerView.Adapter<CropAdapter.MyViewHolder> {
    private Context context;
    private List<CropModel> cropModelList;


    public CropAdapter(Context context, List<CropModel> cropModelList) {
        this.context = context;
        this.cropModelList = cropModelList;
    }

    @Override
    public CropAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lc_crop_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CropAdapter.MyViewHolder holder, int position) {
        CropModel cropModel = cropModelList.get(position);
        holder.tv_cropname.setText(cropModel.getName());
        holder.tv_croptype.setText(cropModel.getType());
        // The crop's area is shown in the view held as tv_irr, which is found by the id txt_irr.
        holder.tv_irr.setText(cropModel.getArea());
    }

    /**
     * The row count follows the list size directly, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return cropModelList.size();
    }

    /**
     * Caches the three text views, which are looked up once per inflated row and reused on every
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cropname;
        private TextView tv_croptype;
        private TextView tv_irr;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_cropname = itemView.findViewById(R.id.txt_crop_name);
            tv_croptype = itemView.findViewById(R.id.txt_crop_type);
            tv_irr = itemView.findViewById(R.id.txt_irr);
        }
    }


}
