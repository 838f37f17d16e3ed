package com.eldatec.libs.core;

import android.util.Log;

/**
 * Writes library messages to android.util.Log. The source is either an object, whose class's
 * simple name becomes the tag, or a String used as the tag itself.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(Object source, String format, Object... args) {
        Log.d(tag(source), message(format, args));
    }

    public static void warn(Object source, String format, Object... args) {
        Log.w(tag(source), message(format, args));
    }

    private static String tag(Object source) {
        return source instanceof String ? (String) source : source.getClass().getSimpleName();
    }

    /**
     * A message with no args is used as it is, so a '%' in it is never read as a format.
     */
    private static String message(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
