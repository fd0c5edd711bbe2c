package app.permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * check(context, permission) gives PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
