/*
 * Counts started activities to tell when the app goes to the background and when it comes back,
 * and shows a splash screen after a long enough absence. onActivityStopped saves the leave time as
 * out_time in the system_config preferences once the count falls to zero. onActivityStarted reads
 * that time back while the count is still zero, compares the gap with min_interval, and only then
 * increments the count.
 */
package com.dratevex.qrcode.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratevex.qrcode.activity.WelcomeActivity;
import com.dratevex.qrcode.activity.WelcomeHotActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseApplication extends Application {
    /**
     * Number of activities that have started and not yet stopped; zero means none is visible.
     */
    public AtomicInteger activeCount = new AtomicInteger(0);

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Back in the foreground after staying away longer than the configured interval: show the splash screen
                if (activeCount.get() == 0) {
                    // out_time is 0 until it is first written, so on the very first start
                    // awayMillis is the whole current epoch time and exceeds any ordinary
                    // interval.
                    long awayMillis = System.currentTimeMillis() - activity.getSharedPreferences("system_config",MODE_PRIVATE).getLong("out_time", 0);
                    String interval =activity.getSharedPreferences("system_config",MODE_PRIVATE).getString("min_interval","600000");
                    // The interval is stored as a string of milliseconds, defaulting to 600000,
                    // which is ten minutes; a non-numeric stored value makes parseLong throw
                    // NumberFormatException.
                    long minInterval = Long.parseLong(interval);
                    if (awayMillis > minInterval){
                        // Without this check, starting WelcomeActivity itself would also open
                        // WelcomeHotActivity on top of it.
                        if (!(activity instanceof WelcomeActivity)) {
                            activity.startActivity(new Intent(activity, WelcomeHotActivity.class));
                        }
                    }
                }
                // Incremented after the check, so only the first activity started after a full
                // stop sees zero. WelcomeHotActivity, started above, then sees one and does not
                // launch itself again.
                activeCount.getAndAdd(1);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Decremented before the test, so the last activity to stop is the one that writes
                // out_time.
                activeCount.getAndDecrement();
                if (activeCount.get() == 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences.Editor editor = activity.getSharedPreferences("system_config",MODE_PRIVATE).edit();
                    editor.putLong("out_time", currentTimeMillis);
                    editor.apply();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
}
