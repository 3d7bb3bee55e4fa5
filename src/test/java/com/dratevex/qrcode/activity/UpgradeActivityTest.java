/*
 * Drives the upgrade screen end to end against a local MockWebServer. The server answers the
 * upgrade strategy JSON and then the apk, in whole or from a Range offset. setUp points the Beta
 * strategy URL at that server and runs the app's post-consent init. openUpgrade then starts the
 * main screen and waits for the upgrade screen its check launches. The tests press the screen's
 * buttons and poll the download task's status through waitFor. The volatile fields apkAnswer and
 * strategyType let each test change the server's replies while its dispatcher thread is running.
 */
package com.dratevex.qrcode.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.db.DatabaseManager;

import com.dratevex.qrcode.MApplication;
import com.dratevex.qrcode.databinding.DialogUpgradeBinding;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

import okhttp3.mockwebserver.Dispatcher;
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

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    /**
     * The %s slot takes strategyType, so an upgradeType key can be spliced in before the title.
     * fileSize 65536 matches the apk array, which is why the screen shows 64.0KB.
     */
    private static final String STRATEGY = "{%s\"title\":\"New scanner\",\"versionName\":\"2.0\",\"versionCode\":2,"
            + "\"fileSize\":65536,\"publishTime\":1700000000000,\"newFeature\":\"Faster scans\",\"apkUrl\":\"app.apk\"}";

    private final byte[] apk = new byte[65536];
    private final MockWebServer server = new MockWebServer();
    /** How the next apk request is answered: 0 whole file or the asked range, else that HTTP code. */
    private volatile int apkAnswer;
    /** What the strategy puts before its title: nothing, or an upgradeType. */
    private volatile String strategyType = "";

    @Before
    public void setUp() throws Exception {
        DatabaseManager.instance = null;
        // A fixed seed gives the same apk bytes every run, so a byte-for-byte comparison with the
        // installed file is repeatable.
        new Random(7).nextBytes(apk);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path ending in upgrade.json gets the strategy. Every other request is
                // treated as the apk.
                if (request.getPath().endsWith("upgrade.json")) {
                    return new MockResponse().setBody(String.format(STRATEGY, strategyType));
                }
                if (apkAnswer != 0) {
                    return new MockResponse().setResponseCode(apkAnswer);
                }
                String range = request.getHeader("Range");
                // Every non-digit is stripped from the Range header, so "bytes=32768-" becomes
                // 32768. That value is the offset the body starts from. This only parses an
                // open-ended range with a single number.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // A ranged request gets 206, otherwise 200. Sending 2048 bytes every 30 ms spreads
                // the 65536 bytes over about 32 chunks, roughly a second, which leaves time to
                // pause mid-download.
                return new MockResponse().setResponseCode(range == null ? 200 : 206)
                        .setBody(new Buffer().write(apk, from, apk.length - from))
                        .throttleBody(2048, 30, TimeUnit.MILLISECONDS);
            }
        });
        // Port 0 lets the server take any free loopback port.
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty(Beta.URL_PROPERTY, server.url("/upgrade.json").toString());
        // what the app does once privacy consent is given
        MApplication.instance.init();
    }

    @After
    public void tearDown() throws Exception {
        // The download is cancelled before the server shuts down, so no background transfer
        // outlives the test.
        Beta.cancelDownload();
        System.clearProperty(Beta.URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Polls the condition for up to 10 s. The sleep gives background download threads time, and
     * idling the main looper for 10 ms runs the UI updates they post. Without idling, button text
     * changes would never land.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Starts the main screen and returns the upgrade screen its upgrade check opened. */
    private static UpgradeActivity openUpgrade() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Other started intents are consumed and skipped, so only the launch of the upgrade
            // screen ends the wait.
            if (next != null && UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(UpgradeActivity.class, started[0]).setup().get();
    }

    @Test
    public void newVersionIsShownDownloadedPausedContinuedAndInstalled() throws Exception {
        UpgradeActivity activity = openUpgrade();
        DialogUpgradeBinding b = activity.binding;
        assertEquals("标题：New scanner", b.upgradeTitle.getText().toString());
        assertEquals("版本：2.0", b.upgradeVersion.getText().toString());
        // 65536 bytes / 1024 = 64.0, so the size is shown in KB with one decimal.
        assertEquals("包大小：64.0KB", b.upgradeSize.getText().toString());
        assertEquals("更新时间：1700000000000", b.upgradeTime.getText().toString());
        assertEquals("Faster scans", b.upgradeFeature.getText().toString());
        assertEquals("开始下载", b.upgradeStart.getText().toString());
        // forced upgrade: no cancel, and back does nothing
        assertEquals(View.GONE, b.upgradeCancel.getVisibility());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        b.upgradeStart.performClick();
        assertEquals("暂停", b.upgradeStart.getText().toString());
        // the button shows the received size while downloading
        waitFor(() -> b.upgradeStart.getText().toString().endsWith("KB"));
        b.upgradeStart.performClick();
        assertEquals(DownloadTask.PAUSED, Beta.getStrategyTask().getStatus());
        assertEquals("继续下载", b.upgradeStart.getText().toString());
        // The saved length must be strictly between zero and the full 65536, proving the pause hit
        // mid-download.
        long paused = Beta.getStrategyTask().getSavedLength();
        assertTrue(paused > 0 && paused < apk.length);

        b.upgradeStart.performClick();
        waitFor(() -> Beta.getStrategyTask().getStatus() == DownloadTask.COMPLETE);
        assertEquals("安装", b.upgradeStart.getText().toString());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must equal the generated bytes exactly, so the resumed part has to
        // have been appended at the paused offset.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // The first two recorded requests are taken as the strategy fetch and the first apk
        // request. The third, the resumed download, must ask for a byte range.
        server.takeRequest();
        server.takeRequest();
        assertTrue(server.takeRequest().getHeader("Range").startsWith("bytes="));
    }

    @Test
    public void failedDownloadShowsFailedAndCancelStopsTheDownloadAndCloses() throws Exception {
        // The apk request fails with 404. upgradeType 1 makes the upgrade optional, so the cancel
        // button is shown.
        apkAnswer = 404;
        strategyType = "\"upgradeType\":1,";
        UpgradeActivity activity = openUpgrade();
        DialogUpgradeBinding b = activity.binding;
        assertEquals(View.VISIBLE, b.upgradeCancel.getVisibility());

        b.upgradeStart.performClick();
        waitFor(() -> "failed".equals(b.upgradeSaved.getText().toString()));
        assertEquals("开始下载", b.upgradeStart.getText().toString());

        apkAnswer = 0;
        b.upgradeStart.performClick();
        // Status is read right after the click with no idling, so starting the download sets
        // DOWNLOADING synchronously.
        assertEquals(DownloadTask.DOWNLOADING, Beta.getStrategyTask().getStatus());
        b.upgradeCancel.performClick();
        assertEquals(DownloadTask.DELETED, Beta.getStrategyTask().getStatus());
        assertTrue(activity.isFinishing());
    }
}
