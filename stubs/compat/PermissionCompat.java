package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The callers' name for androidx.core's ContextCompat.checkSelfPermission; hands on to it. */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
