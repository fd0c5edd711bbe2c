package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the measurement
 * log, with the info (n) and error (f) channels com.google.android.gms.cast.p_2 writes to and the
 * warning (i, k) and debug (m) channels app.background.DispatchTask and app.swipe2.FirmwareTask
 * write to; each writes to the Android log.
 */
public class e2_2 {
    public final Channel n = new Channel(Log.INFO);
    public final Channel f = new Channel(Log.ERROR);
    public final Channel i = new Channel(Log.WARN);
    public final Channel k = new Channel(Log.WARN);
    public final Channel m = new Channel(Log.DEBUG);

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "FA", message);
        }

        public void b(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void c(Object value, String message, Object value2) {
            Log.println(priority, "FA", message + ": " + value + ", " + value2);
        }
    }
}
