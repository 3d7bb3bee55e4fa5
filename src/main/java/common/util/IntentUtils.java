package common.util;

import android.content.Context;

/**
 * Small shared helpers: an int preference writer and a seeded StringBuilder.
 */
public class IntentUtils {

    /**
     * Writes one int into the named preferences file.
     */
    public static void putPreference(Context context, String file, int mode, String key, int value) {
        context.getSharedPreferences(file, mode).edit().putInt(key, value).apply();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
