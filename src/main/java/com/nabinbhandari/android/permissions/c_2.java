/*
 * On cancelling the dialog, for example with the back key, it reads the static
 * PermissionsActivity.e and then calls a() on the activity it holds.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;

import callbacks.PermissionCallbacks;

public final class c_2 implements DialogInterface.OnCancelListener {
    public final PermissionsActivity a;

    public c_2(PermissionsActivity activity) {
        this.a = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionCallbacks permissionCallbacks = PermissionsActivity.e;
        a.a();
    }
}
