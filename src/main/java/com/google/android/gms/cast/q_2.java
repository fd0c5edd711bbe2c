/*
 * Resets the v_2 loader to its initial state: inputs, metadata, volume, mute and z cleared, F set
 * to 1. It then passes code b to every listener's d and calls g and f with k.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class q_2 implements Runnable {
    public final u_2 a;

    public final int b;

    public q_2(u_2 dialog, int code) {
        super();
        this.a = dialog;
        this.b = code;
    }

    @Override
    public final void run() {
        u_2 dialog = this.a;
        int i = this.b;
        v_2 loadTask = dialog.a;
        loadTask.x = -1;
        loadTask.y = -1;
        loadTask.t = null;
        loadTask.u = null;
        loadTask.v = 0.0d;
        loadTask.j();
        loadTask.w = false;
        loadTask.z = null;
        loadTask.F = 1;
        // The listener list E is locked while iterated, so it cannot change mid-notification.
        synchronized (this.a.a.E) {
            for (u0_2 listener : (List<u0_2>) this.a.a.E) {
                listener.d(i);
            }
        }
        this.a.a.g();
        this.a.a.f(loadTask.k);
    }
}
