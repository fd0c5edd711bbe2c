package access;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission check: 0 (PackageManager.PERMISSION_GRANTED) when the app holds the permission. */
public final class PermissionCheck {

    private PermissionCheck() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
