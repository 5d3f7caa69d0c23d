/*
 * Shows a help page of seventeen thumbnail images and opens each one as a full-screen, zoomable
 * image when tapped. onCreate builds the action bar title from stored session values, then looks
 * up every thumbnail and registers the activity as its click listener. onClick maps the tapped
 * view's id to the matching screenshot drawable. zoomImage shows that drawable in a new dialog
 * that can only be closed with its button.
 */
package minet.com.minetapplication.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import minet.com.minetapplication.ImageView.TouchImageView;
import minet.com.minetapplication.R;
import minet.com.minetapplication.SessionData;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Filled once in onCreate. onClick tells these views apart only by their view id, so the
     * fields serve only to attach the listener.
     */
    ImageView screen1;
    ImageView screen2;
    ImageView screen3;
    ImageView screen4;
    ImageView screen5;
    ImageView screen6;
    ImageView screen7;
    ImageView screen8;
    ImageView screen9;
    ImageView screen10;
    ImageView screen11;
    ImageView screen12;
    ImageView screen13;
    ImageView screen14;
    ImageView screen15;
    ImageView screen16;
    ImageView screen17;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        //setting toolbar
        String username = SessionData.getApplicationNumber(this, SessionData.USERNAME);
        // An unset key is read back as an empty string, so a user who never logged in takes the
        // else branch and sees the app name.
        String isLogin = SessionData.getApplicationNumber(this, SessionData.ISLogin);
        if (isLogin.equalsIgnoreCase("True")) {
            // The title is set before the custom view is built, because the TextView copies it
            // from ab.getTitle() below.
            getSupportActionBar().setTitle("Logged in User : " + username);


        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        ActionBar ab= getSupportActionBar();
        TextView tv=new TextView(getApplicationContext());
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText(ab.getTitle());
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(null, Typeface.BOLD);
        // The size is given in density-independent units, so 18 scales with screen density.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        // Passing a single flag replaces every display option, which hides the default title and
        // leaves the bold white TextView as the only visible title.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(tv);
        // Each id must exist in activity_help; otherwise findViewById returns null and the
        // setOnClickListener call below throws.
        screen1=findViewById(R.id.screen1);
        screen2=findViewById(R.id.screen2);
        screen3=findViewById(R.id.screen3);
        screen4=findViewById(R.id.screen4);
        screen5=findViewById(R.id.screen5);
        screen6=findViewById(R.id.screen6);
        screen7=findViewById(R.id.screen7);
        screen8=findViewById(R.id.screen8);
        screen9=findViewById(R.id.screen9);
        screen10=findViewById(R.id.screen10);
        screen11=findViewById(R.id.screen11);
        screen12=findViewById(R.id.screen12);
        screen13=findViewById(R.id.screen13);
        screen14=findViewById(R.id.screen14);
        screen15=findViewById(R.id.screen15);
        screen16=findViewById(R.id.screen16);
        screen17=findViewById(R.id.screen17);
        screen1.setOnClickListener(this);
        screen2.setOnClickListener(this);
        screen3.setOnClickListener(this);
        screen4.setOnClickListener(this);
        screen5.setOnClickListener(this);
        screen6.setOnClickListener(this);
        screen7.setOnClickListener(this);
        screen8.setOnClickListener(this);
        screen9.setOnClickListener(this);
        screen10.setOnClickListener(this);
        screen11.setOnClickListener(this);
        screen12.setOnClickListener(this);
        screen13.setOnClickListener(this);
        screen14.setOnClickListener(this);
        screen15.setOnClickListener(this);
        screen16.setOnClickListener(this);
        screen17.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any id that is not listed falls through the switch, and nothing happens.
        switch (v.getId()){
            case R.id.screen1:
                zoomImage(R.drawable.screenshot_1);
                break;
            case R.id.screen2:
                zoomImage(R.drawable.screenshot_2);
                break;
            case R.id.screen3:
                zoomImage(R.drawable.screenshot_3);
                break;
            case R.id.screen4:
                zoomImage(R.drawable.screenshot_4);
                break;
            case R.id.screen5:
                zoomImage(R.drawable.screenshot_5);
                break;
            case R.id.screen6:
                zoomImage(R.drawable.screenshot_6);
                break;
            case R.id.screen7:
                zoomImage(R.drawable.screenshot_7);
                break;
            case R.id.screen8:
                zoomImage(R.drawable.screenshot_8);
                break;
            case R.id.screen9:
                zoomImage(R.drawable.screenshot_9);
                break;
            case R.id.screen10:
                zoomImage(R.drawable.screenshot_10);
                break;
            case R.id.screen11:
                zoomImage(R.drawable.screenshot_11);
                break;
            case R.id.screen12:
                zoomImage(R.drawable.screenshot_12);
                break;
            case R.id.screen13:
                zoomImage(R.drawable.screenshot_13);
                break;
            case R.id.screen14:
                zoomImage(R.drawable.screenshot_14);
                break;
            case R.id.screen15:
                zoomImage(R.drawable.screenshot_15);
                break;
            case R.id.screen16:
                zoomImage(R.drawable.screenshot_16);
                break;
            case R.id.screen17:
                zoomImage(R.drawable.screenshot_17);
                break;



        }
    }

    /**
     * The id argument is a drawable resource. Each call builds a new full-screen dialog with a
     * black, title-less theme.
     */
    private void zoomImage(int id) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // With cancelable set to false, back presses do not close the dialog, so the close
        // button's dismiss is the only exit.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.zoom_image_dialog);
        Button close_zoom_img = dialog.findViewById(R.id.close_zoom_img);

        TouchImageView zoom_img = dialog.findViewById(R.id.zoom_img);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so the image keeps a 10-pixel border on every side at any
        // density.
        layoutParams.setMargins(10, 10, 10, 10);

        // Overrides whatever size zoom_image_dialog gives the image, making it fill its parent
        // except for the margins.
        zoom_img.setLayoutParams(layoutParams);

        zoom_img.setImageResource(id);
        zoom_img.setMaxZoom(10f);

        close_zoom_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is captured from the enclosing method, which is why it is declared
                // final.
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
