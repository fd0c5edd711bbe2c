package com.google.android.gms.measurement.internal;

import android.content.Context;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the measurement
 * service, its context a, log i, event helper l and service client t(), and the static
 * initialised-checks i() and k(), as com.google.android.gms.cast.p_2's kinds 1-3 use them; its
 * preferences h, config g, scheduler j, deep link client r and app metadata p(), as
 * app.background.DispatchTask's kind 1 and app.swipe2.FirmwareTask's kinds 2-3 use them.
 * Analytics is not part of this build, so g() answers that measurement is disabled.
 */
public class k3_2 {
    public Context a;
    public e2_2 i;
    public b7_2 l;
    public x5_2 t;
    public final MeasurementPrefs h = new MeasurementPrefs(this);
    public final MeasurementConfig g = new MeasurementConfig();
    public final MeasurementScheduler j = new MeasurementScheduler();
    public final DeepLinkClient r = new DeepLinkClient(this);

    public static void i(Object component) {
    }

    public static void k(Object component) {
    }

    public boolean g() {
        return false;
    }

    public x5_2 t() {
        return t;
    }

    public AppMetadata p() {
        return new AppMetadata(this);
    }
}
