/*
 * Click listener for TalsaLor's retailers tile. On Android M and later it asks for fine location
 * through the permissions library, and SettingsCallback handles the grant or the settings
 * redirect. Older versions grant permissions at install time, so there it opens MappingRetailer
 * straight away.
 */
package com.ixdenia.MappingRetailer;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.nabinbhandari.android.permissions.Permissions;

public final class PermissionClick implements View.OnClickListener {

    public final TalsaLor talsaLor;

    public PermissionClick(TalsaLor talsaLor) {
        this.talsaLor = talsaLor;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Permissions.a(
                    this.talsaLor,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    "Please Enable location permission ...",
                    new Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning"),
                    new SettingsCallback(this));
            return;
        }
        this.talsaLor.startActivity(new Intent(this.talsaLor, MappingRetailer.class));
    }

}
