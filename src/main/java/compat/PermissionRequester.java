package compat;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/** Asks the user for permissions; the answer comes to the activity's onRequestPermissionsResult. */
public final class PermissionRequester {

    /** The device's API level, read by callers before they close the app. */
    public static final int code = Build.VERSION.SDK_INT;

    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Closes the activity and every activity below it in the same task (finishAffinity). */
    public static final class Impl {
        public static void finishActivity(Activity activity) {
            activity.finishAffinity();
        }
    }
}
