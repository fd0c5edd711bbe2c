package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import permissions.PermissionCallbacks;

/**
 * Stand-in for the nabinbhandari permissions library's entry point (Permissions.check, a here),
 * which no reachable registry serves. When every permission is held the handler's onGranted runs;
 * otherwise the permissions are asked for through the activity (request code 6937, as the
 * library's PermissionsActivity uses) and the user taps again once they are allowed.
 */
public final class Permissions {

    private Permissions() {
    }

    public static void a(Context context, String[] permissions, String rationale, Options options,
                         PermissionCallbacks handler) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            handler.onGranted();
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, 6937);
        }
    }

    /** Dialog titles of the library's rationale and settings dialogs. */
    public static class Options {
        public String rationaleDialogTitle = "Permissions Required";
        public String settingsDialogTitle = "Permissions Required";

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }
}
