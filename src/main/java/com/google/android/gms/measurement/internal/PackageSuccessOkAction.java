package com.google.android.gms.measurement.internal;

import app.api.RefreshCallback;

/**
 * R8 leftover of app code placed in a Play services package as q0_2: the OK action of the package
 * screens' success dialog (PackageStatusCallback, PackageResponseCallback). It is built with no
 * arguments, so it holds nothing to act on: OK only closes the dialog.
 */
public final class PackageSuccessOkAction implements RefreshCallback {
    @Override
    public void onRefresh() {
    }
}
