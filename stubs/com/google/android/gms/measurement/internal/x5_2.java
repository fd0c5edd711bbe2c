package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the client of the
 * measurement service (d, bound to none here), its app a_5, its checks g()/h(), the queue s() of
 * jobs for the service, the app metadata p(), the conditional property store l() and r(), as
 * com.google.android.gms.cast.p_2's kinds 1-3 use them. Analytics is not part of this build.
 */
public class x5_2 {
    public u1 d;
    public k3_2 a_5;
    public final List<Object> queue = new ArrayList<>();

    public void g() {
    }

    public void h() {
    }

    public void s(Runnable job) {
        queue.add(job);
    }

    public Object p(boolean withEmptyId) {
        return null;
    }

    public void l(zzac conditionalProperty) {
        queue.add(conditionalProperty);
    }

    public void r() {
    }
}
