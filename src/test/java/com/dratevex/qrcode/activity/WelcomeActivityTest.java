/*
 * Tests the splash screen. This covers the first-launch privacy consent dialog and its links, the
 * remote config fetch and how it is stored, the choice among weighted splash ad types, and the
 * daily counter reset. Each test swaps the activity's fallback Timer for a ManualTimer before
 * setup, so the 3 s fallback only runs when a test calls fire(). setUp blocks all network by
 * making DNS fail, and tearDown restores the saved HTTP client and upgrade listener and clears the
 * ad noFill flags and Rx hooks. Time is advanced by idling the main looper for set durations.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.db.DatabaseManager;
import app.listener.UpgradeStartListener;
import app.net2.HttpClientHolder;
import app.ui.PrivacyDialog;

import io.reactivex.plugins.RxJavaPlugins;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dratevex.qrcode.R;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.ads.splash.SplashAD;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The splash fallback timer; fire() does what its thread does once 3 s have passed. */
    static class ManualTimer extends Timer {
        /**
         * Tasks are only recorded, never scheduled. Only the schedule(task, delay) overload is
         * intercepted.
         */
        final List<TimerTask> tasks = new ArrayList<>();
        boolean cancelled;

        ManualTimer() {
            // A daemon Timer, so its idle thread cannot keep the JVM alive.
            super(true);
        }

        @Override
        public void schedule(TimerTask task, long delay) {
            tasks.add(task);
        }

        @Override
        public void cancel() {
            // The flag records that the activity stopped its fallback, which tests assert and
            // fire() honours.
            cancelled = true;
            super.cancel();
        }

        void fire() {
            // Once cancelled, fire runs nothing, matching a real Timer whose tasks are dropped on
            // cancel. Otherwise each recorded task runs on the caller's thread.
            for (TimerTask task : cancelled ? Collections.<TimerTask>emptyList() : tasks) {
                task.run();
            }
        }
    }

    private OkHttpClient savedClient;
    private UpgradeListener savedListener;

    @Before
    public void setUp() {
        DatabaseManager.instance = null;
        // The HTTP client and the upgrade listener are static and shared across tests, so they are
        // saved here and restored in tearDown.
        savedClient = HttpClientHolder.client;
        savedListener = Beta.upgradeListener;
        Beta.upgradeListener = null;
        // No network unless a test serves the config host.
        HttpClientHolder.client = new OkHttpClient.Builder().dns(host -> {
            // Every host lookup fails at once, so any request the app makes errors out before a
            // socket opens.
            throw new UnknownHostException(host);
        }).build();
    }

    @After
    public void tearDown() {
        HttpClientHolder.client = savedClient;
        Beta.upgradeListener = savedListener;
        SplashAD.noFill = false;
        SplashAd.noFill = false;
        KsAdSDK.noFill = false;
        TTAdSdk.noFill = false;
        // Removes the schedule handler the config test installs, so later tests schedule Rx work
        // unwrapped.
        RxJavaPlugins.reset();
    }

    private static WelcomeActivity launch(ManualTimer timer) {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class);
        // buildActivity constructs the activity without creating it. Its own timer is cancelled,
        // to stop that thread, and replaced before setup runs onCreate. Otherwise the real 3 s
        // fallback would fire on its own.
        controller.get().timer.cancel();
        controller.get().timer = timer;
        return controller.setup().get();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeingReachesTheIntro() {
        ManualTimer timer = new ManualTimer();
        WelcomeActivity activity = launch(timer);
        // The consent dialog is shown during setup because private_agree has not been stored yet.
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策及服务协议概要", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // The two links of service_msg open the web screen.
        Spanned message = (Spanned) ((TextView) dialog.findViewById(R.id.message)).getText();
        String[][] links = {{"《服务协议》", "https://legal.example/service.html", "服务协议"},
                {"《隐私政策》", "https://legal.example/private.html", "隐私协议"}};
        for (int i = 0; i < 2; i++) {
            // Each link spans six characters, and the second starts seven after the first. So the
            // spans are 40 to 46 and 47 to 53, with one character between them.
            int start = 40 + 7 * i;
            ClickableSpan link = message.getSpans(start, start + 6, ClickableSpan.class)[0];
            assertEquals(start, message.getSpanStart(link));
            assertEquals(start + 6, message.getSpanEnd(link));
            assertEquals(links[i][0], message.subSequence(start, start + 6).toString());
            // Clicking a span must start the web screen with that link's url and title extras.
            link.onClick(dialog.findViewById(R.id.message));
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(links[i][1], page.getStringExtra("url"));
            assertEquals(links[i][2], page.getStringExtra("title"));
        }

        // Declining only shows a toast. The dialog stays open and consent is not stored.
        dialog.findViewById(R.id.noBtn).performClick();
        assertEquals("同意后可继续使用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(prefs("app").getBoolean("private_agree", false));

        // Agreeing stores consent, installs the upgrade listener and dismisses the dialog, all
        // before this returns.
        dialog.findViewById(R.id.okBtn).performClick();
        assertTrue(prefs("app").getBoolean("private_agree", false));
        assertTrue(Beta.upgradeListener instanceof UpgradeStartListener);
        assertFalse(dialog.isShowing());
        // Default weights 20, 0, 0, 0: the GDT placeholder shows and stops the fallback timer.
        idle(0);
        // The placeholder ad's first child is a TextView reading "AD". Showing it must cancel the
        // fallback timer.
        assertEquals("AD", ((TextView) activity.binding.adContainer.getChildAt(0)).getText().toString());
        assertTrue(timer.cancelled);

        // Ten seconds covers the ad's display time. The jump goes to the intro because first has
        // not been set to false.
        idle(10000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Only one screen is started, so the ad's end and any other path do not jump twice.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Later launches do not ask again.
        launch(new ManualTimer());
        // Shown dialogs accumulate within a test, so a count of one means the second launch asked
        // nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void remoteConfigIsStoredAndAFailedFetchKeepsTheStoredValues() throws Exception {
        // Preset values that the failed first fetch must leave alone and the successful second
        // fetch must overwrite.
        prefs("system_config").edit().putString("min_interval", "300000").commit();
        prefs("ad_config").edit().putInt("ks_guide_probability", 9).commit();
        // windows-1251, named only by the meta tag: detection alone would read it as windows-1252.
        String json = "{\"note\":\"<meta charset=windows-1251>\",\"backRefreshTime\":\"60000\","
                + "\"drainageOpen\":true,\"drainageTimes\":3,"
                + "\"adConfig\":{\"Open\":true,\"GuideOpen\":false,\"firstOpen\":false,\"BookInsertTimes\":4},"
                + "\"adProbability\":{\"SMOGuideProbability\":5,\"KSGuideProbability\":15,\"CSJInsertProbability\":7},"
                + "\"ownProbability\":{\"PageTitle\":\"Сканер кодов\"}}";
        MockWebServer server = new MockWebServer();
        // Responses are served in order: the first launch gets 500 and the second gets the JSON
        // body in windows-1251 bytes.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(new Buffer().write(json.getBytes(Charset.forName("windows-1251")))));
        server.start(InetAddress.getLoopbackAddress(), 0);
        try {
            // The config host resolves to the loopback server; its https port maps to the server's.
            HttpClientHolder.client = new OkHttpClient.Builder()
                    .dns(host -> Collections.singletonList(InetAddress.getLoopbackAddress()))
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(chain.request().url().newBuilder().scheme("http").port(server.getPort()).build())
                            .build()))
                    .build();

            // Counts the answers the fetch delivers on the main looper.
            AtomicInteger answers = new AtomicInteger();
            // Wraps every scheduled Rx task. A task that runs on the main thread counts as one
            // delivered answer, so the loop below knows the fetch has reported back.
            RxJavaPlugins.setScheduleHandler(task -> () -> {
                task.run();
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    answers.incrementAndGet();
                }
            });
            for (int launches = 1; launches <= 2; launches++) {
                if (launches == 2) {
                    // The failure changed nothing.
                    assertEquals("300000", prefs("system_config").getString("min_interval", null));
                    assertEquals(9, prefs("ad_config").getInt("ks_guide_probability", 0));
                }
                answers.set(0);
                launch(new ManualTimer());
                long deadline = System.currentTimeMillis() + 20000;
                // Waits up to 20 s for an answer. Idling the main looper each pass runs tasks that
                // were posted to it, which is where the answer is counted.
                while (answers.get() == 0 && System.currentTimeMillis() < deadline) {
                    Thread.sleep(10);
                    idle(0);
                }
                // Each launch must have sent exactly one request. The interceptor changed only
                // scheme and port, so the Host header still names the config host with the
                // server's port appended, hence startsWith.
                RecordedRequest request = server.takeRequest();
                assertEquals("/tool/jjzm/Config.json", request.getPath());
                assertTrue(request.getHeader("Host").startsWith("config-bucket.example"));
                assertTrue(request.getHeader("User-Agent").startsWith("Mozilla/5.0"));
            }
            assertEquals("60000", prefs("system_config").getString("min_interval", null));
            assertTrue(prefs("app").getBoolean("drainage_open", false));
            assertEquals(3, prefs("app").getLong("drainage_open_times", 0));
            SharedPreferences ad = prefs("ad_config");
            assertTrue(ad.getBoolean("open_ad", false));
            assertFalse(ad.getBoolean("open_guide_ad", true));
            assertFalse(ad.getBoolean("first_open_ad_new", true));
            assertEquals(4, ad.getInt("insert_times", 0));
            assertEquals(5, ad.getInt("smo_guide_probability", 0));
            assertEquals(15, ad.getInt("ks_guide_probability", 0));
            // BDGuideProbability is absent from the JSON, yet a 0 is expected, not the -1 default.
            // A key missing from adProbability is still written, as zero.
            assertEquals(0, ad.getInt("bd_guide_probability", -1));
            assertEquals(7, ad.getInt("csj_insert_probability", 0));
            assertEquals("Сканер кодов", ad.getString("own_page_title", null));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aTypeWithoutFillGivesWayToKuaishouWhoseSkipViewCountsDown() {
        // first is false, so the jump after the ad goes to the main screen, not the intro.
        prefs("app").edit().putBoolean("private_agree", true).putBoolean("first", false).commit();
        // GDT is all but sure to be drawn first; it has no fill, so KS, the one type left, loads.
        prefs("ad_config").edit().putInt("smo_guide_probability", 1000000).putInt("ks_guide_probability", 1).commit();
        // GDT is drawn first with odds 1000000 in 1000001. Its no-fill makes the activity fall
        // through to KS, whose weight of 1 keeps it in the pool.
        SplashAD.noFill = true;
        ManualTimer timer = new ManualTimer();
        WelcomeActivity activity = launch(timer);
        idle(0);

        assertEquals("AD", ((TextView) activity.binding.adContainer.getChildAt(0)).getText().toString());
        assertTrue(activity.binding.adContainer.getChildAt(0).isShown());
        assertTrue(activity.binding.skipLayout.isShown());
        // The skip countdown starts at 5 and drops by one each second of looper time.
        assertEquals("5", activity.binding.skipText.getText().toString());
        idle(1000);
        assertEquals("4", activity.binding.skipText.getText().toString());
        // The shown ad outlasts the 3 s fallback timer.
        timer.fire();
        idle(0);
        // Nothing is started when the fallback fires, because the shown ad holds the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.skipLayout.performClick();
        idle(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The countdown's own end does not start the main screen a second time.
        idle(6000);
        // Six seconds passes the countdown's end. A second main-screen start there would show up
        // as a non-null intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withNoTypeLeftTheTimerJumpsToTheIntroOnce() {
        prefs("app").edit().putBoolean("private_agree", true).commit();
        // Every type has no fill; GDT, all but sure to be drawn last, waits out the 3 s.
        prefs("ad_config").edit().putInt("smo_guide_probability", 1).putInt("bd_guide_probability", 1000000)
                .putInt("ks_guide_probability", 1000000).putInt("csj_guide_probability", 1000000).commit();
        // With every type set to no fill, each draw fails and guideTypes empties.
        SplashAD.noFill = true;
        SplashAd.noFill = true;
        KsAdSDK.noFill = true;
        TTAdSdk.noFill = true;
        ManualTimer timer = new ManualTimer();
        WelcomeActivity activity = launch(timer);
        idle(0);
        // An emptied pool with the timer still live means the fallback is the only thing left to
        // move on.
        assertTrue(activity.guideTypes.isEmpty());
        assertFalse(timer.cancelled);

        // Firing the fallback jumps to the intro, because first is still unset.
        timer.fire();
        idle(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The GDT failure's own jump, due at 3 s, does not start the intro again.
        idle(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theJumpResetsTheDailyCountersOnceADay() {
        long now = System.currentTimeMillis();
        // The last reset is stamped two days back, so the launch counts as a new day and must zero
        // the counters.
        prefs("app").edit().putBoolean("private_agree", true).putBoolean("first", false)
                .putLong("today_times", now - 2 * 24 * 60 * 60 * 1000L).putInt("today_count", 7).commit();
        // Ads off: the splash jumps without one.
        prefs("ad_config").edit().putBoolean("open_ad", false).putInt("insert_find_times", 4).commit();

        WelcomeActivity activity = launch(new ManualTimer());
        idle(1000);
        // With open_ad false the splash jumps straight to the main screen within a second.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs("app").getInt("today_count", -1));
        assertEquals(0, prefs("ad_config").getInt("insert_find_times", -1));
        // The reset stamps today_times with the current time.
        assertTrue(prefs("app").getLong("today_times", 0) >= now);

        // Later the same day the counters are kept.
        prefs("app").edit().putInt("today_count", 7).commit();
        prefs("ad_config").edit().putInt("insert_find_times", 4).commit();
        // The stamp is now today, so this launch must leave the re-set values 7 and 4 unchanged.
        activity = launch(new ManualTimer());
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, prefs("app").getInt("today_count", -1));
        assertEquals(4, prefs("ad_config").getInt("insert_find_times", -1));
    }
}
