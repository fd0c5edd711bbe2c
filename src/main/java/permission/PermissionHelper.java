package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether a permission is granted: 0 granted, -1 denied (PackageManager values). */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int check(Context context, String permission) {
        return checkPermission(context, permission);
    }
}
