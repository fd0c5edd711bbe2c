package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available, not named by the
 * app's code): the app metadata k3_2.p() answers, its app a_5 and app id l() (the package name),
 * as app.background.DispatchTask's kind 1 and app.swipe2.FirmwareTask's kind 3 read them.
 */
public class AppMetadata {
    public final k3_2 a_5;

    public AppMetadata(k3_2 app) {
        this.a_5 = app;
    }

    public String l() {
        return a_5.a == null ? "" : a_5.a.getPackageName();
    }
}
