package com.google.android.gms.measurement.internal;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available, not named by the
 * app's code): the network client of the deferred deep link request (k3_2.r), its app a_5 and
 * checks g()/i(), as app.background.DispatchTask's kind 1 uses it.
 */
public class DeepLinkClient {
    public final k3_2 a_5;

    public DeepLinkClient(k3_2 app) {
        this.a_5 = app;
    }

    public void g() {
    }

    public void i() {
    }
}
