/*
 * Shared singleton callback: onRefresh closes the loading indicator, and zza returns the value
 * produced by the measurement call chain it invokes.
 */
package app.listeners;

import app.utils.AlertHelper;

import java.util.List;

public final class ApplicationInitializer implements app.api.RefreshCallback, com.google.android.gms.measurement.internal.p1_2 {
    public static final ApplicationInitializer instance = new ApplicationInitializer();

    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissLoading();
    }

    @Override
    public Object zza() {
        List list = com.google.android.gms.measurement.internal.r1_2.a;
        return com.google.android.gms.internal.measurement.l9_2.b.zza().J();
    }
}
