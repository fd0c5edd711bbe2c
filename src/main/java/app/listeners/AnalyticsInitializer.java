/*
 * A single shared instance serves two interfaces. As a RefreshCallback it dismisses the
 * AlertHelper warning, and its zza returns the result of c() on a value read through static
 * fields.
 */
package app.listeners;

import app.api.RefreshCallback;
import helpers.AlertHelper;

import java.util.List;

public final class AnalyticsInitializer implements RefreshCallback, com.google.android.gms.measurement.internal.p1_2 {

    public static final AnalyticsInitializer instance = new AnalyticsInitializer();

    @Override
    public Object zza() {
        List list = com.google.android.gms.measurement.internal.r1_2.a;
        return ((com.google.android.gms.internal.measurement.y9) com.google.android.gms.internal.measurement.x9_2.b.a.zza())
                .c();
    }

    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
    }
}
