/*
 * Robolectric tests for MainActivity's insert ad choice. The activity picks an adType, 1 to 4,
 * weighted by the ad_config probabilities and gated by the stored show count against insert_times
 * and insert_find_times, then loads it. When a type reports no fill or a render or play error, the
 * activity tries another type still in pendingAdTypes. Static noFill flags on the four SDK entry
 * classes make a type fail. shown() reads the activity's per-type ad fields to tell which type
 * finally showed, and AppUtils' ad show count records successful shows.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import app.db.DatabaseManager;
import app.util.AppUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityInsertAdTest {

    /**
     * Read at field initialisation, so every test shares the same ad_config preferences file.
     */
    private final SharedPreferences adConfig = RuntimeEnvironment.getApplication().getSharedPreferences("ad_config", 0);

    @Before
    public void setUp() {
        DatabaseManager.instance = null;
        // Turns on insert ads. The other keys keep their defaults unless a test writes them.
        adConfig.edit().putBoolean("open_insert_ad", true).apply();
    }

    @After
    public void tearDown() {
        // The flags are static and outlive each test, so they are reset here, otherwise one test's
        // failures would carry into the next.
        UnifiedInterstitialAD.noFill = false;
        ExpressInterstitialAd.noFill = false;
        TTAdSdk.noFill = false;
        KsAdSDK.noFill = false;
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Advancing the looper by one second runs delayed callbacks as well as queued ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Switches the stand-in of one insert ad type (1 GDT, 2 Baidu, 3 KS, 4 CSJ) to no fill. */
    private static void noFill(int type) {
        // OR-assignment lets several calls mark several types and never clears a flag set earlier.
        UnifiedInterstitialAD.noFill |= type == 1;
        ExpressInterstitialAd.noFill |= type == 2;
        KsAdSDK.noFill |= type == 3;
        TTAdSdk.noFill |= type == 4;
    }

    /** Whether the type's ad was loaded and shown by the stand-in. */
    private static boolean shown(MainActivity activity, int type) {
        switch (type) {
            case 1:
                return activity.gdtAd != null && activity.gdtAd.shown;
            case 2:
                return activity.expressAd != null && activity.expressAd.shown;
            case 3:
                return activity.ksAd != null && activity.ksAd.shown;
            default:
                // Type 4 exposes no shown flag, so success is read as adType 4 with no full-screen
                // ad held and insertAdHandled set.
                return activity.adType == 4 && activity.fullScreenAd == null && activity.insertAdHandled;
        }
    }

    @Test
    public void noFillOnTheChosenTypeLoadsAnotherThatIsShownAndCounted() {
        // Preset count 2: the failed first type adds nothing, and the shown fallback raises the
        // count to 3.
        AppUtils.setAdShowCount(RuntimeEnvironment.getApplication(), 2);
        // created: the first type is chosen, its stand-in has not answered yet
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        int first = controller.get().adType;
        assertNotEquals(0, first);
        noFill(first);

        MainActivity activity = controller.start().resume().visible().get();
        idle();

        int second = activity.adType;
        assertNotEquals(first, second);
        assertTrue(shown(activity, second));
        assertFalse(shown(activity, first));
        assertEquals(3, AppUtils.getAdShowCount(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void renderOrPlayErrorAfterAShowLoadsTheOtherType() {
        AppUtils.setAdShowCount(RuntimeEnvironment.getApplication(), 1);
        // Weights 0 for types 2 and 4 leave GDT (1) or KS (3) as the first type, and the other of
        // the two as the fallback.
        adConfig.edit().putInt("bd_insert_probability", 0).putInt("csj_insert_probability", 0).apply();
        MainActivity activity = start();
        idle();
        int first = activity.adType;
        assertTrue(shown(activity, first));

        // the SDK reports a GDT render error or a KS play error for the ad it showed
        if (first == 1) {
            activity.gdtAd.listener.onRenderFail();
        } else {
            activity.ksAd.interactionListener.onVideoPlayError(1, 0);
        }
        idle();

        // A GDT error must switch to type 3, and a KS error to type 1.
        assertEquals(first == 1 ? 3 : 1, activity.adType);
        assertTrue(shown(activity, activity.adType));
        // The count goes from 1 to 2 on the first show and from 2 to 3 on the fallback, so every
        // show is counted.
        assertEquals(3, AppUtils.getAdShowCount(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void firstStartCountLimitAndZeroWeightsLoadNothing() {
        // first start: only the count is set
        MainActivity activity = start();
        idle();
        // adType 0 means no type was chosen or loaded.
        assertEquals(0, activity.adType);
        assertEquals(1, AppUtils.getAdShowCount(RuntimeEnvironment.getApplication()));

        // a count above insert_times loads nothing
        adConfig.edit().putInt("insert_times", 2).putInt("insert_find_times", 3).apply();
        activity = start();
        idle();
        assertEquals(0, activity.adType);
        assertEquals(3, AppUtils.getAdShowCount(RuntimeEnvironment.getApplication()));

        // a count equal to insert_times loads; KS weighs 0: the other three fail in turn,
        // KS is never tried, nothing is counted
        adConfig.edit().putInt("insert_find_times", 2).putInt("ks_insert_probability", 0).apply();
        noFill(1);
        noFill(2);
        noFill(4);
        activity = start();
        idle();
        // An empty pendingAdTypes with adType neither 0 nor 3 shows that every weighted type was
        // tried. KS was never loaded, and the count of 2 stays unchanged because nothing showed.
        assertTrue(activity.pendingAdTypes.isEmpty());
        assertNotEquals(0, activity.adType);
        assertNotEquals(3, activity.adType);
        assertNull(activity.ksAd);
        assertFalse(activity.ksAdLoading);
        assertEquals(2, AppUtils.getAdShowCount(RuntimeEnvironment.getApplication()));
    }
}
