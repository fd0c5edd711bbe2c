package com.google.android.gms.measurement.internal;

/**
 * The app's OK handler of the settings update success dialog (UpdateCallback), placed by R8 in a
 * library package. Nothing follows the OK.
 */
public final class i1_2 implements app.api.RefreshCallback {

    @Override
    public void onRefresh() {
    }
}
