/*
 * Sets loader state F to 3 and calls c with code b on every registered listener, while holding the
 * lock on list E.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class r_2 implements Runnable {
    public final u_2 a;

    public final int b;

    public r_2(u_2 dialog, int code) {
        super();
        this.a = dialog;
        this.b = code;
    }

    @Override
    public final void run() {
        u_2 dialog = this.a;
        int i = this.b;
        dialog.a.F = 3;
        synchronized (dialog.a.E) {
            for (u0_2 listener : (List<u0_2>) dialog.a.E) {
                listener.c(i);
            }
        }
    }
}
