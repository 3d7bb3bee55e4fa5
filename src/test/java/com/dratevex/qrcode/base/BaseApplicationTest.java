/*
 * Checks when the hot splash appears after the user returns from elsewhere. The test goes through
 * the welcome splash to the intro with the network cut off, then calls leaveAndComeBack. That
 * method stops the intro, moves the stored out_time back by the away time instead of waiting, and
 * restarts it. Away longer than min_interval opens WelcomeHotActivity, which closes itself after
 * 500 ms; away for less opens nothing.
 */
package com.dratevex.qrcode.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.db.DatabaseManager;
import app.net2.HttpClientHolder;

import com.dratevex.qrcode.activity.LeadActivity;
import com.dratevex.qrcode.activity.WelcomeActivity;
import com.dratevex.qrcode.activity.WelcomeHotActivity;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.UnknownHostException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * The shared client, put back after the test so other tests keep it.
     */
    private OkHttpClient savedClient;

    @Before
    public void setUp() {
        DatabaseManager.instance = null;
        savedClient = HttpClientHolder.client;
        // The splash's config fetch fails at once: no network.
        HttpClientHolder.client = new OkHttpClient.Builder().dns(host -> {
            throw new UnknownHostException(host);
        }).build();
    }

    @After
    public void tearDown() {
        HttpClientHolder.client = savedClient;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs whatever comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The user leaves the app, stays away for awayMillis and comes back to the intro. */
    private static Intent leaveAndComeBack(ActivityController<LeadActivity> lead, long awayMillis) {
        lead.pause().stop();
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("system_config", 0);
        // Moves out_time back so the app seems to have been left awayMillis earlier. With 120000
        // against a min_interval of 60000, the hot splash shows.
        config.edit().putLong("out_time", config.getLong("out_time", 0) - awayMillis).commit();
        lead.restart().resume();
        // This is the hot splash intent, or null when none was started.
        return shadowOf(lead.get()).getNextStartedActivity();
    }

    @Test
    public void backAfterLongerThanMinIntervalShowsTheHotSplashForHalfASecond() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit()
                .putBoolean("private_agree", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_config", 0).edit()
                .putBoolean("open_ad", false).commit();
        // min_interval is stored as text and counts milliseconds, so 60000 is one minute.
        RuntimeEnvironment.getApplication().getSharedPreferences("system_config", 0).edit()
                .putString("min_interval", "60000").commit();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Lets the splash's timer run out and start the intro.
        idle(1000);
        ActivityController<LeadActivity> lead = Robolectric.buildActivity(LeadActivity.class,
                shadowOf(welcome.get()).getNextStartedActivity()).setup();
        welcome.pause().stop().destroy();
        // A cold start reaching the intro shows no hot splash.
        assertNull(shadowOf(lead.get()).getNextStartedActivity());

        Intent hot = leaveAndComeBack(lead, 120000);
        assertEquals(WelcomeHotActivity.class.getName(), hot.getComponent().getClassName());
        ActivityController<WelcomeHotActivity> cover = Robolectric.buildActivity(WelcomeHotActivity.class, hot).setup();
        // Still open at 400 ms and finishing by 500 ms.
        idle(400);
        assertFalse(cover.get().isFinishing());
        idle(100);
        assertTrue(cover.get().isFinishing());
        cover.pause().stop().destroy();

        // 30000 is under the 60000 minimum, so coming back starts nothing.
        assertNull(leaveAndComeBack(lead, 30000));
    }
}
