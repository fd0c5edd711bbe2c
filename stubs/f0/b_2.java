package f0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Obfuscated name of androidx.core.app.ActivityCompat. */
public final class b_2 {
    /** requestPermissions. */
    public static void g(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** shouldShowRequestPermissionRationale. */
    public static boolean h(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
