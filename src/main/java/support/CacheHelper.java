package support;

import android.os.Build;

/**
 * The device's API level, read once (AppHelper checks it before using Trace).
 */
public final class CacheHelper {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private CacheHelper() {
    }
}
