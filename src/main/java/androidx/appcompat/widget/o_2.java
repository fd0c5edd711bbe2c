package androidx.appcompat.widget;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Shared steps of the app (R8 outlined them into this class).
 */
public final class o_2 {

    private o_2() {
    }

    /**
     * Asks for the given permissions with request code 102, the code the post screens' download
     * path asks with.
     */
    public static void b(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 102);
    }
}
