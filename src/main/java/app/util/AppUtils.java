package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

/**
 * Static helpers: toasts, status bar, dp conversion and the small counters kept in preferences.
 */
public class AppUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        initStatusBar(activity);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Picks dark status bar icons on a light bar colour and light icons on a dark one.
     */
    public static void applyStatusBarStyle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (ColorUtils.calculateLuminance(activity.getWindow().getStatusBarColor()) > 0.5) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Lets the window draw an opaque status bar background of its own colour.
     */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("private_agree", false);
    }

    /**
     * Insert ads shown today; WelcomeActivity resets it once a day.
     */
    public static int getAdShowCount(Context context) {
        return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getInt("insert_find_times", 0);
    }

    public static void setAdShowCount(Context context, int count) {
        context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit().putInt("insert_find_times", count).apply();
    }

    /**
     * Daily count kept in the "app" file beside its day stamp "today_times".
     */
    public static void setTodayCount(Context context, int count) {
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt("today_count", count).apply();
    }
}
