package appops;

import android.app.AppOpsManager;

/**
 * Stand-in for AppOpsManagerCompat.permissionToOp as PermissionsDispatcher's PermissionUtils
 * calls it: the app op of a permission, or null when it has none.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }
}
