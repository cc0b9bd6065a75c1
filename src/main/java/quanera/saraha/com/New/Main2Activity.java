/*
 * Shows four answer checkboxes, a banner ad and an interstitial ad, and opens Main6Activity when
 * Next is pressed with any box checked. onCreate binds the views, starts both ad loads, then gives
 * each box a checked-change listener that clears the other boxes and flips that box's own 0/1
 * counter. Because of this, the counters decide which branch runs, not the state the box reports.
 * The Next listener reads the boxes when it is clicked, and it shows the interstitial requested in
 * onCreate only if that ad has finished loading by then.
 */
package quanera.saraha.com.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Question screen where four checkboxes act as answers. Next moves on to Main6Activity once any
 * one of them is checked.
 */
public class Main2Activity extends AppCompatActivity {

    CheckBox chek1,chek2,chek3,chek4;
    // Toggle state per checkbox, used to keep only one answer checked at a time
    int chek1Checked = 0, chek2Checked=0, chek3Checked=0,chek4Checked=0;
    Button next;

    private AdView mAdView;
    /**
     * Only one load is requested for this interstitial, in onCreate; nothing here reloads it after
     * it is shown.
     */
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        chek1=findViewById(R.id.checkBox);
        chek2=findViewById(R.id.checkBox1);
        chek3=findViewById(R.id.checkBox2);
        chek4=findViewById(R.id.checkBox3);
        next=findViewById(R.id.btn);
        mAdView=findViewById(R.id.adView);


        // The banner view comes from the layout, while the interstitial below is built in code
        // with its ad unit id read from string resources.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest1);

        // The b argument is ignored, and each tap acts on the counter's old value. With nothing
        // checked, tapping box 1 runs the first branch, clears the other three and sets
        // chek1Checked to 1. Tapping it again runs the second branch, clears all four and resets
        // the counter to 0.
        chek1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(chek1Checked==0){
                    // A setChecked call that changes a box fires that box's listener. Clearing a
                    // box whose counter is 1 runs its second branch, which also clears this box.
                    // That re-enters this listener while its counter is still 0, so the box is
                    // checked again before this run finishes.
                    chek4.setChecked(false);
                    chek2.setChecked(false);
                    chek3.setChecked(false);
                    chek1.setChecked(true);
                    chek1Checked=1;
                }else if (chek1Checked==1){
                    chek4.setChecked(false);
                    chek2.setChecked(false);
                    chek3.setChecked(false);
                    chek1.setChecked(false);
                    chek1Checked=0;
                }
            }
        });


        // Same toggle as the first listener, keyed on chek2Checked; its second branch clears all
        // four boxes.
        chek2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chek2Checked==0){
                    chek4.setChecked(false);
                    chek1.setChecked(false);
                    chek3.setChecked(false);
                    chek2.setChecked(true);
                    chek2Checked=1;
                }else if (chek2Checked==1){
                    chek4.setChecked(false);
                    chek2.setChecked(false);
                    chek3.setChecked(false);
                    chek1.setChecked(false);
                    chek2Checked=0;
                }
            }
        });


        // Same toggle for the third box, keyed on chek3Checked.
        chek3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chek3Checked==0){
                    chek4.setChecked(false);
                    chek1.setChecked(false);
                    chek2.setChecked(false);
                    chek3.setChecked(true);
                    chek3Checked=1;
                }else if (chek3Checked==1){
                    chek4.setChecked(false);
                    chek2.setChecked(false);
                    chek3.setChecked(false);
                    chek1.setChecked(false);
                    chek3Checked=0;
                }
            }
        });


        // Same toggle for the fourth box; in the first branch it clears the other three before
        // checking itself.
        chek4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(chek4Checked==0){
                    chek2.setChecked(false);
                    chek1.setChecked(false);
                    chek3.setChecked(false);
                    chek4.setChecked(true);
                    chek4Checked=1;
                }else if (chek4Checked==1){
                    chek4.setChecked(false);
                    chek2.setChecked(false);
                    chek3.setChecked(false);
                    chek1.setChecked(false);
                    chek4Checked=0;
                }
            }
        });


        // Boxes are tested in order 1 to 4, and every checked branch does the same thing, so any
        // checked box leads to the same screen.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Main2Activity.this,Main6Activity.class);
                if(chek1.isChecked()==true) {
                    // The move to Main6Activity happens whether or not the ad has loaded, and
                    // show() is called only when isLoaded reports a finished load.
                    startActivity(i);
                    if(mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                }else if(chek2.isChecked()==true) {
                    startActivity(i);
                    if(mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                }else if(chek3.isChecked()==true) {
                    startActivity(i);
                    if(mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                }else if(chek4.isChecked()==true) {
                    startActivity(i);
                    if(mInterstitial.isLoaded()) {
                        mInterstitial.show();
                    }
                }else {
                    // Reached only when none of the four boxes is checked, so the screen stays as
                    // it is.
                    Toast.makeText(Main2Activity.this,"Check an answer", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
