package permission;

import java.util.HashMap;

/**
 * Stand-in for PermissionsDispatcher's MIN_SDK_PERMISSIONS: the first SDK that has each
 * permission; permissions not listed exist on every SDK the app runs on.
 */
public final class PermissionSdkMap {
    public static final HashMap<String, Integer> minSdkVersions = new HashMap<String, Integer>();

    static {
        minSdkVersions.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        minSdkVersions.put("android.permission.READ_MEDIA_IMAGES", 33);
    }

    private PermissionSdkMap() {
    }
}
