package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

/**
 * Stand-in for an R8-renamed play-services-measurement internal (not available): the measurement
 * service binder interface, whose i0 reports the current screen.
 */
public interface u1 {
    void i0(String screenName, String screenClass, long screenId, String packageName) throws RemoteException;
}
