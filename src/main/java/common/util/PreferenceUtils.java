package common.util;

import android.content.Context;

/**
 * Small shared helper: an int preference writer.
 */
public class PreferenceUtils {

    /**
     * Writes one int into the named preferences file.
     */
    public static void putPreference(Context context, String file, int mode, String key, int value) {
        context.getSharedPreferences(file, mode).edit().putInt(key, value).apply();
    }
}
