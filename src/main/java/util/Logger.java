/*
 * Static wrappers over android.util.Log. log and debug write at debug level, verbose at verbose
 * level, e and error at error level, and info at info level.
 */
package util;

import android.util.Log;

/**
 * Log output for the whole app. info and error take no tag and log under "Logger".
 */
public abstract class Logger {
    private static final String TAG = "Logger";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
