package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import util.LogUtils;

public final class PermissionUtils2 {

    /**
     * @return boolean true: 有权限，false:没有权限
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // Only PERMISSION_GRANTED gives true; any other result, denied included, gives false.
        // Every check is logged with its result.
        boolean hasPerm = ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED;
        LogUtils.d("PermissionUtils", String.format("permission status {%s : %s}", permission, hasPerm));
        return hasPerm;
    }

}
