/*
 * Applies a connection result to the v_2 loader and fans it out to the listeners in E.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class t implements Runnable {
    public final u_2 a;

    public final int b;

    public t(u_2 dialog, int resultCode) {
        super();
        this.a = dialog;
        this.b = resultCode;
    }

    @Override
    public final void run() {
        u_2 dialog = this.a;
        int i = this.b;
        // Code 0 sets F to 2 and raises m and n, so the next device status forces every change
        // callback.
        if (i == 0) {
            dialog.a.F = 2;
            dialog.a.m = true;
            dialog.a.n = true;
            synchronized (dialog.a.E) {
                for (u0_2 listener : (List<u0_2>) dialog.a.E) {
                    listener.a();
                }
            }
            return;
        }
        // Any non-zero code sets F to 1, calls b with the code on each listener, then calls g.
        dialog.a.F = 1;
        synchronized (dialog.a.E) {
            for (u0_2 listener : (List<u0_2>) dialog.a.E) {
                listener.b(i);
            }
        }
        dialog.a.g();
    }
}
