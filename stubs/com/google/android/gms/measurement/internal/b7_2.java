package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the event helper,
 * whose n0 builds an event (zzaw) from its name, parameters, origin and time, as
 * com.google.android.gms.cast.p_2's kind 1 calls it; its app a_5, version part h0() and the
 * parameter checks (R, P, L), put (x) and error report (w) that app.background.DispatchTask's
 * kind 1 and app.swipe2.FirmwareTask's kind 2 call.
 */
public class b7_2 {
    public k3_2 a_5;

    public zzaw n0(String name, Bundle params, String origin, long timestamp, boolean check) {
        return name == null ? null : new zzaw(name, params, origin, timestamp);
    }

    public int h0() {
        return 0;
    }

    /** True when name may not be used: empty, or reserved (leading underscore). */
    public static boolean R(String name) {
        return name == null || name.isEmpty() || name.startsWith("_");
    }

    /** True when value is an array-like parameter. */
    public static boolean P(Object value) {
        return value instanceof Parcelable[] || value instanceof ArrayList || value instanceof Bundle;
    }

    public static void w(Object callback, String appId, int error, String name, String value, int length) {
        Log.w("FA", "Parameter error " + error);
    }

    /** True when a String value is at most maxLength characters; other values pass. */
    public boolean L(String kind, String name, int maxLength, Object value) {
        return !(value instanceof String) || ((String) value).length() <= maxLength;
    }

    public void x(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(name, (String) value);
        }
    }
}
