package com.google.android.gms.measurement.internal;

/**
 * The app's OK handler of the settings update success dialog (UpdateCallback), placed by R8 in a
 * library package as i1_2. Nothing follows the OK.
 */
public final class SettingsUpdatedOkAction implements app.api.RefreshCallback {

    @Override
    public void onRefresh() {
    }
}
