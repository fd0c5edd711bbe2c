package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available, not named by the
 * app's code): the measurement preferences (k3_2.h) as plain holders: deep link retrieved (r),
 * deep link tries (s), default event parameters (w), the cached advertising id (g), its
 * limit-ad-tracking flag (h) and cache expiry (i), its app a_5 and check g().
 */
public class MeasurementPrefs {
    public final k3_2 a_5;
    public final BooleanPref r = new BooleanPref();
    public final LongPref s = new LongPref();
    public final BundlePref w = new BundlePref();
    public String g;
    public boolean h;
    public long i;

    public MeasurementPrefs(k3_2 app) {
        this.a_5 = app;
    }

    public void g() {
    }

    public static class BooleanPref {
        private boolean value;

        public boolean b() {
            return value;
        }

        public void a(boolean value) {
            this.value = value;
        }
    }

    public static class LongPref {
        private long value;

        public long a() {
            return value;
        }

        public void b(long value) {
            this.value = value;
        }
    }

    public static class BundlePref {
        private Bundle value = new Bundle();

        public Bundle a() {
            return value;
        }

        public void b(Bundle value) {
            this.value = value;
        }
    }
}
