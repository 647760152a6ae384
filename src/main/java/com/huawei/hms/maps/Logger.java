package com.huawei.hms.maps;

import android.util.Log;

/**
 * Debug logging for the map SDK's classes.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
