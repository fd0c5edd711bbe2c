/*
 * A stateless class serving two callbacks. onRefresh dismisses DialogManager's warning dialog;
 * TopupBalanceCallback passes this class to the success dialog. zza returns the value of
 * l9_2.b.zza().e() narrowed to int and boxed as an Integer.
 */
package app.support.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.google.android.gms.internal.measurement.l9_2;
import com.google.android.gms.measurement.internal.p1_2;
import com.google.android.gms.measurement.internal.r1_2;

import java.util.List;

public final class ConfigValueSupplier implements RefreshCallback, p1_2
{
    @Override
    public final void onRefresh()
    {
        DialogManager.getInstance().dismissWarning();
    }

    @Override
    public final Object zza()
    {
        List list = r1_2.a;
        return (int) l9_2.b.zza().e();
    }

    /**
     * The class keeps no state, so one shared instance can serve every caller.
     */
    public static final ConfigValueSupplier INSTANCE = new ConfigValueSupplier();
}
