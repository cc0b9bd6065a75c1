/*
 * Robolectric tests drive the app's question screen and the sound screen it opens. They check that
 * the four answer boxes act as a single choice and that Next is refused with a toast until one is
 * checked. They also check that the sound screen loops its clip, runs its frame animation and
 * shows an interstitial ad on a timer. Each test builds activities through ActivityController and
 * advances the main looper by hand, so scheduled callbacks run only when a test idles it. The
 * InterstitialAd used here sets a loaded flag on loadAd and clears it in show(), calling
 * onAdClosed at once, which lets a listener count showings.
 */
package quanera.saraha.com.New;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts the app as its launcher does: the activity named by the package's launch intent. */
    private Main2Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by the name in the launch intent's component, so the test follows
        // whichever activity the manifest marks for launch; the cast on the next line fails if
        // that is not Main2Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (Main2Activity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the sound screen with a 20 s sonar clip, long enough that its loop never ends in a test. */
    private static ActivityController<Main6Activity> startSoundScreen(Intent intent) {
        // Registers a 20000 ms duration with no preparation delay for the raw sonar resource URI,
        // so ShadowMediaPlayer can prepare that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.sonar), new ShadowMediaPlayer.MediaInfo(20000, 0));
        ActivityController<Main6Activity> controller = Robolectric.buildActivity(Main6Activity.class, intent).setup();
        // Runs callbacks posted during setup so the player and animation reach their started state
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static InterstitialAd interstitialOf(Main6Activity a) throws Exception {
        // mInterstitial is private, so reflection reads it; renaming that field breaks these
        // tests.
        Field field = Main6Activity.class.getDeclaredField("mInterstitial");
        field.setAccessible(true);
        return (InterstitialAd) field.get(a);
    }

    /**
     * expected needs at least four values, one per box in the order chek1 to chek4.
     */
    private static void assertChecked(Main2Activity a, boolean... expected) {
        CheckBox[] boxes = {a.chek1, a.chek2, a.chek3, a.chek4};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals("box " + i, expected[i], boxes[i].isChecked());
        }
    }

    @Test
    public void startOpensQuestionScreen() throws Exception {
        Main2Activity a = launch();
        assertEquals("Next", ((TextView) a.findViewById(R.id.btn)).getText().toString());
        assertChecked(a, false, false, false, false);
        assertTrue(a.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void onlyOneAnswerStaysChecked() throws Exception {
        Main2Activity a = launch();
        a.chek1.performClick();
        assertChecked(a, true, false, false, false);
        a.chek2.performClick();
        assertChecked(a, false, true, false, false);
        a.chek3.performClick();
        assertChecked(a, false, false, true, false);
        a.chek4.performClick();
        assertChecked(a, false, false, false, true);
        // Clicking the box that is already checked clears it, leaving none checked.
        a.chek4.performClick();
        assertChecked(a, false, false, false, false);
    }

    @Test
    public void nextNeedsAnAnswerThenOpensSoundScreen() throws Exception {
        Main2Activity a = launch();
        a.next.performClick();
        assertEquals("Check an answer", ShadowToast.getTextOfLatestToast());
        // No activity is started while no answer is checked.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.chek2.performClick();
        a.next.performClick();
        assertEquals(Main6Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundScreenLoopsSoundAnimatesAndShowsAds() throws Exception {
        Main2Activity question = launch();
        question.chek1.performClick();
        question.next.performClick();
        ActivityController<Main6Activity> controller = startSoundScreen(shadowOf(question).getNextStartedActivity());
        Main6Activity a = controller.get();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mp).getState());
        assertTrue(a.mp.isLooping());
        assertTrue(((AnimationDrawable) a.findViewById(R.id.img).getBackground()).isRunning());

        final InterstitialAd ad = interstitialOf(a);
        // show() clears the loaded flag and calls the activity's own listener at once, so isLoaded
        // being true again means that listener requested a new ad.
        ad.show();
        assertTrue("a closed ad is replaced by a new load", ad.isLoaded());
        final int[] shown = {0};
        // Swaps in a listener that counts closes and reloads, so each later showing finds a loaded
        // ad.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        // Nothing is shown at 8999 ms and one ad is shown at 9000 ms; a second follows 9000 ms
        // after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8999));
        assertEquals(0, shown[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, shown[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals("the second try comes after the first ad is closed", 2, shown[0]);

        // Stopping the activity stops the player, and destroying it releases the player, giving
        // the states STOPPED and then END.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(a.mp).getState());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mp).getState());
    }

    @Test
    public void leavingSoundScreenEarlyShowsNoAd() throws Exception {
        // A null intent opens the sound screen without going through the question screen.
        ActivityController<Main6Activity> controller = startSoundScreen(null);
        InterstitialAd ad = interstitialOf(controller.get());
        // With no listener, a showing would clear the loaded flag and nothing would reload it, so
        // isLoaded still being true after 9000 ms proves no ad was shown once the screen was
        // destroyed.
        ad.setAdListener(null);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertTrue("the ad was not shown", ad.isLoaded());
    }
}
