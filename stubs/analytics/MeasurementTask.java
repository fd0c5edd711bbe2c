package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.x5_2;

/**
 * Stand-in for an R8-merged Play services measurement internal (not available): the service job
 * app.swipe2.FirmwareTask's kind 2 queues on the client (x5_2.s) to hand on the default event
 * parameters, holding the client, app metadata, parameters and kind. Analytics is not part of this
 * build; it does nothing.
 */
public final class MeasurementTask implements Runnable {
    public final x5_2 client;
    public final Object metadata;
    public final Bundle params;
    public final int kind;

    public MeasurementTask(x5_2 client, Object metadata, Bundle params, int kind) {
        this.client = client;
        this.metadata = metadata;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
