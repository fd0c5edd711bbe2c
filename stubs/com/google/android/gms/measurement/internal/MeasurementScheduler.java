package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available, not named by the
 * app's code): the measurement worker (k3_2.j), its check g() and the queue n() of its jobs, as
 * app.background.DispatchTask's kind 1 uses it. Analytics is not part of this build.
 */
public class MeasurementScheduler {
    public final List<Runnable> queue = new ArrayList<>();

    public void g() {
    }

    public void n(Runnable job) {
        queue.add(job);
    }
}
