package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.x0_2;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the service job
 * com.google.android.gms.cast.p_2's kind 2 queues on the client (x5_2.s), holding the client, the
 * app metadata, the receiver and its kind. Analytics is not part of this build; it does nothing.
 */
public class v3_2 implements Runnable {
    public final x5_2 client;
    public final Object metadata;
    public final x0_2 receiver;
    public final int kind;

    public v3_2(x5_2 client, Object metadata, x0_2 receiver, int kind) {
        this.client = client;
        this.metadata = metadata;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
