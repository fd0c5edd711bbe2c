package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime-permission helpers. requestPermission asks for one permission under REQUEST_CODE; the
 * answer arrives in the activity's onRequestPermissionsResult.
 */
public final class PermissionChecker {

    public static final int REQUEST_CODE = 100;

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Does nothing when the permission is already held.
     */
    public static void requestPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }
}
