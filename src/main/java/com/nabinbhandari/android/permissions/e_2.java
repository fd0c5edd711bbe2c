/*
 * Opens this app's system details settings page. A package URI built from the activity's package
 * name goes into an ACTION_APPLICATION_DETAILS_SETTINGS intent, started for result with code 6739,
 * so the return arrives in the activity's onActivityResult.
 */
package com.nabinbhandari.android.permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class e_2 implements DialogInterface.OnClickListener {
    public final PermissionsActivity a;

    public e_2(PermissionsActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.fromParts("package", a.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        a.startActivityForResult(intent, 6739);
    }
}
