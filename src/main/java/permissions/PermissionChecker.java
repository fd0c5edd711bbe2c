package permissions;

import android.content.Context;

/** Whether a permission is granted: 0 granted, -1 denied (permission.PermissionHelper). */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String name) {
        return permission.PermissionHelper.checkPermission(context, name);
    }

    /** Same as checkSelfPermission (the name ProfileFragment uses). */
    public static int checkPermission(Context context, String name) {
        return checkSelfPermission(context, name);
    }
}
