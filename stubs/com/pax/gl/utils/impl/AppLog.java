package com.pax.gl.utils.impl;

import android.util.Log;

/**
 * Stand-in for the PAX GL utility logger AppLog (obfuscated member names), which is not available:
 * a(message) writes the message to the Android log.
 */
public class AppLog {

    public static void a(String message) {
        Log.e("AppLog", message);
    }
}
