/*
 * Whichever dialog button is pressed, since the which argument is ignored, it reads
 * PermissionsActivity.e and calls a() on the stored activity.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;

import callbacks.PermissionCallbacks;

public final class d_2 implements DialogInterface.OnClickListener {
    public final PermissionsActivity a;

    public d_2(PermissionsActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionCallbacks permissionCallbacks = PermissionsActivity.e;
        a.a();
    }
}
