/*
 * Permission callback that MapPermissionClick gives the permissions library, reaching the TalsaLor
 * activity through that listener. onOpenSettings opens this app's system details settings page so
 * location can be granted there. onGranted clears the mapnum preference and then opens
 * TalsaLorActivity.
 */
package com.ixdenia.MappingRetailer;

import android.content.Intent;
import android.net.Uri;

import com.ixdenia.talsalor.TalsaLorActivity;

import permissions.PermissionCallbacks;

public final class MapPermissionCallback extends PermissionCallbacks {

  public MapPermissionCallback(MapPermissionClick mapPermissionClick) {
    this.mapPermissionClick = mapPermissionClick;
  }

  @Override
  public final void onOpenSettings() {
    Intent intent = new Intent();
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    Uri fromParts = Uri.fromParts("package", this.mapPermissionClick.talsaLor.getPackageName(), null);
    intent.setData(fromParts);
    this.mapPermissionClick.talsaLor.startActivity(intent);
  }

  @Override
  public final void onGranted() {
    this.mapPermissionClick.talsaLor.prefs.putText("mapnum", "");
    Intent intent = new Intent(this.mapPermissionClick.talsaLor, TalsaLorActivity.class);
    this.mapPermissionClick.talsaLor.startActivity(intent);
  }

  public final MapPermissionClick mapPermissionClick;
}
