package quanera.saraha.com.New;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen that loops a sound, runs the background animation and tries to show interstitials.
 */
public class Main6Activity extends AppCompatActivity {
    private ImageView img;
    MediaPlayer mp;
    private InterstitialAd mInterstitial;
    private Handler handler;

    int adShowCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6);

        handler=new Handler();

        mInterstitial  = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial once the current one is dismissed
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitial.loadAd(adRequest);
            }
        });

        mp= MediaPlayer.create(Main6Activity.this,R.raw.sonar);
        img=findViewById(R.id.img);
        mp.start();
        // The sound keeps looping until onStop stops it.
        mp.setLooping(true);

        // Posting defers this until the view is attached. The cast requires the background of img
        // to be an AnimationDrawable.
        img.post(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable ani=(AnimationDrawable)img.getBackground();
                ani.start();
                // The loop runs twice in one pass and posts two show attempts, due 9000 ms and
                // 18000 ms from now, so a new ad can load after the first is closed. Each shows
                // only if an ad has loaded by then.
                while(adShowCount<2) {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (mInterstitial.isLoaded()) {
                                mInterstitial.show();
                            }
                        }
                    }, 9000 * (adShowCount + 1));

                    adShowCount += 1;
                }
            }
        });
    }
    @Override
    public void onStop(){
        super.onStop();
        mp.stop();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Attempts still pending when the screen is left must not show an ad over another one.
        handler.removeCallbacksAndMessages(null);
        mp.release();
    }
}
