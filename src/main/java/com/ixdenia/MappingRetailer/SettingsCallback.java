/*
 * Permission callback that PermissionClick creates for the retailers tile. onOpenSettings sends
 * the user to this app's system details settings page. onGranted opens MappingRetailer from the
 * TalsaLor activity and does not reset mapnum as MapPermissionCallback does.
 */
package com.ixdenia.MappingRetailer;

import android.content.Intent;
import android.net.Uri;

import permissions.PermissionCallbacks;

public final class SettingsCallback extends PermissionCallbacks {

    public final PermissionClick permissionClick;

    @Override
    public final void onOpenSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri fromParts = Uri.fromParts("package", this.permissionClick.talsaLor.getPackageName(), null);
        intent.setData(fromParts);
        this.permissionClick.talsaLor.startActivity(intent);
    }

    @Override
    public final void onGranted() {
        Intent retailerIntent = new Intent(this.permissionClick.talsaLor, MappingRetailer.class);
        this.permissionClick.talsaLor.startActivity(retailerIntent);
    }

    public SettingsCallback(PermissionClick permissionClick) {
        this.permissionClick = permissionClick;
    }
}
