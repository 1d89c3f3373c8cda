/*
 * Reads and writes boolean flags in the private "pref_app" shared preferences; an absent key reads
 * as false, and writes are applied asynchronously.
 */
package ads;

import android.content.Context;

public abstract class PreferenceHelper {
    public static boolean getBooleanPref(Context context, String key) {
        return context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences("pref_app", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
