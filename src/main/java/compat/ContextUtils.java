package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Reads a colour and checks a permission for a context, as ContextCompat does. */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
