package permissions;

import android.content.Context;

/** Whether a permission is granted (permission.PermissionHelper under the name these screens use). */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String name) {
        return permission.PermissionHelper.checkPermission(context, name);
    }
}
