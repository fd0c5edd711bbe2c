package appops;

import android.app.AppOpsManager;

/**
 * Stand-in for the app-op check of PermissionsDispatcher's PermissionUtils (AppOpsManagerCompat
 * in the library): the mode of op for the app, 0 (MODE_ALLOWED) when allowed.
 */
public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    public static int checkOp(AppOpsManager manager, String op, int uid, String packageName) {
        return manager.checkOpNoThrow(op, uid, packageName);
    }
}
