package compat;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/** Colour, permission and main-thread executor lookups for a context, as ContextCompat gives them. */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the permission is granted. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Runs tasks on the context's main thread (where BiometricPrompt delivers its callbacks). */
    public static Executor getMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
