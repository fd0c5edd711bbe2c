/*
 * Provides one shared instance that serves two roles. As a refresh callback it dismisses the
 * shared warning alert, and through its other interface it returns an Integer read via the
 * measurement classes.
 */
package app.listeners;

import java.util.List;

import app.api.RefreshCallback;
import app.util.AlertHelper;

import com.google.android.gms.internal.measurement.l9_2;
import com.google.android.gms.measurement.internal.p1_2;
import com.google.android.gms.measurement.internal.r1_2;

public final class MeasurementConfigHolder implements RefreshCallback, p1_2
{
    public static final MeasurementConfigHolder INSTANCE = new MeasurementConfigHolder();
    
    @Override
    public Object zza() {
        List values = r1_2.a;
        // The value is cast to int before boxing, so a wider numeric value is narrowed.
        return Integer.valueOf((int)l9_2.b.zza().d());
    }
    
    @Override
    public void onRefresh() {
        AlertHelper.getInstance().dismissWarning();
    }
}
