package com.google.android.gms.internal.cast;

import routing.RouteRegistry;

/**
 * Stand-in for an R8-named Cast task (not available): its owner e (a key a and the registry b
 * cached for it) as app.swipe2.TaskRunnable reads them, and n(), which app.swipe2.PbocDealTask's
 * kind 1 calls and which marks the task run.
 */
public class q_2 {
    public final Owner e = new Owner();
    public boolean done;

    public void n() {
        done = true;
    }

    public static class Owner {
        public Object a;
        public RouteRegistry b;
    }
}
