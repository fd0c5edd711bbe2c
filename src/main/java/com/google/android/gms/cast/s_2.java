/*
 * Delivers a message to the callback registered for its namespace in map C, and logs and drops
 * messages for unknown namespaces.
 */
package com.google.android.gms.cast;

public final class s_2 implements Runnable {
    public final u_2 a;

    public final String b;

    public final String c;

    public s_2(u_2 dialog, String namespace, String message1) {
        super();
        this.a = dialog;
        this.b = namespace;
        this.c = message1;
    }

    @Override
    public final void run() {
        u_2 dialog = this.a;
        String namespace = this.b;
        String message = this.c;
        a_2.d_2 callback;
        // The lookup holds C's lock, but the callback is invoked after the lock is released.
        synchronized (dialog.a.C) {
            callback = (a_2.d_2) dialog.a.C.get(namespace);
        }
        if (callback != null) {
            CastDevice castDevice = dialog.a.A;
            callback.a(message);
        } else {
            v_2.G.debug("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
