/*
 * Shows saved forms as rows in a vertical RecyclerView; tapping a row opens a centered popup with
 * close, open and delete entries. The adapter is an inner class, so its holders can write the
 * activity's popup and text-view fields and anchor the popup to mRelativeLayout. Each tap replaces
 * mpopupWindow with a new popup. onDestroy dismisses whichever popup the field holds last.
 */
package minet.com.minetapplication.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import minet.com.minetapplication.R;

public class SaveFormActivity extends AppCompatActivity {

    public LinearLayoutManager LayoutManager;
    public ViewFormAdapter viewFormAdapter;
    public RecyclerView recyclerView;
    private TextView txt_close;
    private TextView txt_open;
    private TextView txt_delete;
    /**
     * Written by row clicks and read by onDestroy; it stays null until the first tap.
     */
    PopupWindow mpopupWindow;
    RelativeLayout mRelativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_form);
        findId();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the popup's window from outliving the activity.
        if (mpopupWindow != null) {
            mpopupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * mRelativeLayout must be found here, because every popup is anchored to it when it is shown.
     */
    private void findId() {
        recyclerView = findViewById(R.id.recycle_view_form);
        mRelativeLayout = findViewById(R.id.rl);
        viewFormAdapter = new ViewFormAdapter(getApplicationContext());
        LayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(LayoutManager);
        recyclerView.setAdapter(viewFormAdapter);
    }

    /**
     * The class is non-static so that its holders can reach the activity's popup fields and call
     * getApplicationContext.
     */
    public class ViewFormAdapter extends RecyclerView.Adapter<ViewFormAdapter.MyViewHolder> {

        private Context context;
        public ViewFormAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewFormAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with its parent but not attached to it, so layout params come
            // from the RecyclerView while the RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_form_adapter,parent,false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewFormAdapter.MyViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 2;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder{
            public TextView tv_id;
            public TextView tv_applicationNo;
            public TextView tv_technology;
            public MyViewHolder(View itemView){
                super(itemView);
                tv_id = itemView.findViewById(R.id.txt_id);
                tv_applicationNo = itemView.findViewById(R.id.txt_applicationNo);
                tv_technology = itemView.findViewById(R.id.txt_technology);
                // The listener is registered once per holder, and it reads the position only at
                // click time, so it stays correct when the holder is reused.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the holder is not bound to a row right now, for
                        // example while an item is being removed, so the tap is ignored.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION){

                            LayoutInflater inflater = (LayoutInflater) getApplicationContext().
                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // With a null root, any layout params on the popup layout's root are
                            // ignored; the WRAP_CONTENT sizes passed below decide its size.
                            View customView = inflater.inflate(R.layout.saved_screen_popup,null);

                            mpopupWindow = new PopupWindow(
                                    customView,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            txt_close = customView.findViewById(R.id.txt_close);
                            txt_open = customView.findViewById(R.id.txt_submit);
                            txt_delete = customView.findViewById(R.id.txt_delete);
                            // PopupWindow.setElevation exists only from API 21, hence the version
                            // check.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                                mpopupWindow.setElevation(5.0f);
                            }

                            txt_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mpopupWindow.dismiss();
                                }
                            });
                            // Making the popup focusable lets it receive key events such as back,
                            // instead of passing them to the activity.
                            mpopupWindow.setFocusable(true);
                            mpopupWindow.update();
                            // Centers the popup in the window that mRelativeLayout belongs to,
                            // with no offset.
                            mpopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);
                        }

                    }
                });


            }

        }

    }


}
