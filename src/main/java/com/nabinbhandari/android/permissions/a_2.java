/*
 * Button handler for a PermissionsActivity dialog. The positive button requests again the
 * permissions that PermissionsActivity.b returns for the activity's field b, using code 6937. Any
 * other button calls a() on the activity.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;

import callbacks.PermissionCallbacks;

public final class a_2 implements DialogInterface.OnClickListener {
    public final PermissionsActivity a;

    public a_2(PermissionsActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] permissions = PermissionsActivity.b(a.b);
            // The system reports the outcome to the activity's onRequestPermissionsResult with
            // this same request code.
            a.requestPermissions(permissions, 6937);
        } else {
            PermissionCallbacks permissionCallbacks = PermissionsActivity.e;
            a.a();
        }
    }
}
