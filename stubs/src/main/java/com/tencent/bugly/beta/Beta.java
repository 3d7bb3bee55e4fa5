// Stands in for Tencent Bugly's upgrade module (com.tencent.bugly.beta.Beta), whose server cannot be had.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Upgrade check and apk download. The strategy is JSON (title, versionName, versionCode, fileSize,
 * publishTime, newFeature, apkUrl, upgradeType: 2 forced when missing) read from the URL in the
 * system property "bugly.upgrade.url" (default http://localhost:8080/upgrade.json). Network work runs on background threads; every
 * listener call and every status change happens on the main looper.
 */
public final class Beta {
    private static final String TAG = "Beta";
    /** System property holding the strategy URL. */
    public static final String URL_PROPERTY = "bugly.upgrade.url";
    public static final String DEFAULT_URL = "http://localhost:8080/upgrade.json";

    /** Application context, given by Bugly.init. */
    public static Context context;
    /** Told when checkUpgrade finds a version newer than the app's. */
    public static UpgradeListener upgradeListener;

    private static final OkHttpClient client = new OkHttpClient();
    /** Guards the apk file against a download that was paused or cancelled a moment ago. */
    private static final Object fileLock = new Object();

    private static UpgradeInfo upgradeInfo;
    private static DownloadTask task = new DownloadTask();
    private static DownloadListener downloadListener;
    private static Call call;
    /** Bumped whenever the running download must stop reporting (pause, cancel, new strategy). */
    private static volatile int generation;
    private static volatile boolean receivePending;

    private Beta() {
    }

    /**
     * Fetches the strategy off the main thread; if its versionCode is above the app's own, makes
     * it the current one and calls upgradeListener on the main looper.
     */
    public static void checkUpgrade() {
        final Context ctx = context;
        if (ctx == null) {
            Log.w(TAG, "checkUpgrade before Bugly.init");
            return;
        }
        final String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final UpgradeInfo info;
                try {
                    info = fetchStrategy(url);
                } catch (IOException | JSONException | IllegalArgumentException e) {
                    Log.w(TAG, "upgrade check failed: " + e);
                    return;
                }
                if (info.versionCode <= appVersionCode(ctx)) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        setStrategy(info);
                        UpgradeListener listener = upgradeListener;
                        if (listener != null) {
                            listener.onUpgrade(0, info, true, false);
                        }
                    }
                });
            }
        }, "bugly-upgrade-check");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The strategy found last, or null when none was found.
     */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /**
     * The download of the current strategy (status 0 before anything happened).
     */
    public static DownloadTask getStrategyTask() {
        return task;
    }

    /**
     * One button for the whole download: starts it (0, 4, 5), resumes it (3), pauses it (2), or
     * installs the apk when it is done (1).
     */
    public static DownloadTask startDownload() {
        DownloadTask t = task;
        UpgradeInfo info = upgradeInfo;
        switch (t.status) {
            case DownloadTask.DOWNLOADING:
                stop();
                t.status = DownloadTask.PAUSED;
                return t;
            case DownloadTask.COMPLETE:
                if (info != null && apkFile(info).exists()) {
                    install(apkFile(info), t);
                    return t;
                }
                // 文件已被删掉，重新下载
                download(info, t, false);
                return t;
            case DownloadTask.PAUSED:
            case DownloadTask.FAILED:
                download(info, t, true);
                return t;
            default:
                download(info, t, false);
                return t;
        }
    }

    /**
     * Stops the download and deletes what was saved; a finished apk is kept.
     */
    public static void cancelDownload() {
        DownloadTask t = task;
        if (t.status == DownloadTask.DOWNLOADING || t.status == DownloadTask.PAUSED
                || t.status == DownloadTask.FAILED) {
            stop();
            if (upgradeInfo != null) {
                apkFile(upgradeInfo).delete();
            }
            t.savedLength = 0;
            t.status = DownloadTask.DELETED;
        }
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }

    /**
     * Makes info current; a different version or apk gets a fresh download task.
     */
    private static void setStrategy(UpgradeInfo info) {
        UpgradeInfo old = upgradeInfo;
        boolean same = old != null && old.versionCode == info.versionCode
                && old.apkUrl != null && old.apkUrl.equals(info.apkUrl);
        if (!same) {
            stop();
            task = new DownloadTask();
        }
        upgradeInfo = info;
    }

    private static UpgradeInfo fetchStrategy(String url) throws IOException, JSONException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            JSONObject json = new JSONObject(body.string());
            UpgradeInfo info = new UpgradeInfo();
            info.title = text(json, "title");
            info.versionName = text(json, "versionName");
            info.versionCode = json.optInt("versionCode");
            info.fileSize = json.optLong("fileSize");
            info.publishTime = json.optLong("publishTime");
            info.newFeature = text(json, "newFeature");
            info.upgradeType = json.optInt("upgradeType", 2);
            String apkUrl = text(json, "apkUrl");
            // A relative apk address is taken relative to the strategy's own URL.
            HttpUrl resolved = apkUrl == null ? null : HttpUrl.get(url).resolve(apkUrl);
            info.apkUrl = resolved != null ? resolved.toString() : apkUrl;
            return info;
        }
    }

    private static String text(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name);
    }

    private static long appVersionCode(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Where the apk of this strategy is saved: the app's external files dir, else its cache dir.
     */
    private static File apkFile(UpgradeInfo info) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, "upgrade_" + info.versionCode + ".apk");
    }

    /**
     * Stops the running download, if any: no more writes to the file and no more callbacks.
     */
    private static void stop() {
        synchronized (fileLock) {
            generation++;
        }
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Starts the download on a background thread, from the saved length when resume is set.
     */
    private static void download(UpgradeInfo info, final DownloadTask t, boolean resume) {
        stop();
        if (context == null || info == null || info.apkUrl == null) {
            t.status = DownloadTask.FAILED;
            fail(generation, t, -1, "no upgrade strategy");
            return;
        }
        final File file = apkFile(info);
        if (!resume) {
            file.delete();
        }
        final long offset = file.exists() ? file.length() : 0;
        final int gen = generation;
        Request.Builder builder = new Request.Builder().url(info.apkUrl);
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        final Call c = client.newCall(builder.build());
        call = c;
        t.savedLength = offset;
        t.status = DownloadTask.DOWNLOADING;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                transfer(c, t, file, offset, gen);
            }
        }, "bugly-apk-download");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Body of the download thread.
     */
    private static void transfer(Call c, DownloadTask t, File file, long offset, int gen) {
        try (Response response = c.execute()) {
            int code = response.code();
            ResponseBody body = response.body();
            if (code == 416 && offset > 0) {
                // Nothing after the saved length: the file is already whole.
                complete(gen, t);
                return;
            }
            if ((code != 200 && code != 206) || body == null) {
                fail(gen, t, code, "HTTP " + code);
                return;
            }
            // 206 continues the file; 200 means the server sent all of it again.
            boolean append = code == 206;
            long saved = append ? offset : 0;
            t.savedLength = saved;
            InputStream in = body.byteStream();
            OutputStream out;
            synchronized (fileLock) {
                if (gen != generation) {
                    return;
                }
                out = new FileOutputStream(file, append);
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (fileLock) {
                        if (gen != generation) {
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                    saved += n;
                    t.savedLength = saved;
                    receive(gen, t);
                }
            } finally {
                out.close();
            }
            complete(gen, t);
        } catch (IOException e) {
            fail(gen, t, -1, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Reports progress; at most one report waits on the main looper at a time.
     */
    private static void receive(final int gen, final DownloadTask t) {
        if (receivePending) {
            return;
        }
        receivePending = true;
        post(new Runnable() {
            @Override
            public void run() {
                receivePending = false;
                DownloadListener listener = downloadListener;
                if (gen == generation && t.status == DownloadTask.DOWNLOADING && listener != null) {
                    listener.onReceive(t);
                }
            }
        });
    }

    private static void complete(final int gen, final DownloadTask t) {
        post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                call = null;
                t.status = DownloadTask.COMPLETE;
                DownloadListener listener = downloadListener;
                if (listener != null) {
                    listener.onCompleted(t);
                }
            }
        });
    }

    private static void fail(final int gen, final DownloadTask t, final int code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                call = null;
                if (t.status != DownloadTask.COMPLETE) {
                    t.status = DownloadTask.FAILED;
                }
                DownloadListener listener = downloadListener;
                if (listener != null) {
                    listener.onFailed(t, code, message);
                }
            }
        });
    }

    /**
     * Hands the apk to the package installer.
     */
    private static void install(File file, DownloadTask t) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file:// refused on this system.
            fail(generation, t, -2, String.valueOf(e.getMessage()));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
