package androidx.appcompat.widget;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Shared step of the app (R8 outlined it into this class, obfuscated as o_2): the permission
 * request of the post screens' download path.
 */
public final class DownloadPermissions {

    private DownloadPermissions() {
    }

    /**
     * Asks for the given permissions with request code 102, the code the post screens' download
     * path asks with.
     */
    public static void request(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 102);
    }
}
