package com.google.android.gms.measurement.internal;

import java.net.URL;

import helper.TokenHelper;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the deferred deep
 * link request app.background.DispatchTask's kind 1 queues, holding the client, app id, URL and the
 * callback for the answer. Analytics is not part of this build and makes no request; it does nothing.
 */
public class c5_2 implements Runnable {
    public final DeepLinkClient client;
    public final String appId;
    public final URL url;
    public final TokenHelper callback;

    public c5_2(DeepLinkClient client, String appId, URL url, TokenHelper callback) {
        this.client = client;
        this.appId = appId;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
