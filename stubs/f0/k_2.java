package f0;

import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.BundleCompat;

/** Obfuscated name of androidx.core.app.BundleCompat. */
public final class k_2 {
    private k_2() {
    }

    /** putBinder. */
    public static void b(Bundle bundle, String key, IBinder binder) {
        BundleCompat.putBinder(bundle, key, binder);
    }
}
