package com.ixdenia.MappingRetailer;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixdenia.talsalor.TalsaLorActivity;
import com.nabinbhandari.android.permissions.Permissions;

/**
 * Same flow as PermissionClick, but the target is TalsaLorActivity and mapnum is reset
 * before opening it.
 */
public final class MapPermissionClick implements View.OnClickListener {

    public final TalsaLor talsaLor;

    public MapPermissionClick(TalsaLor talsaLor) {
        this.talsaLor = talsaLor;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Permissions.a(
                    this.talsaLor,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    "Please Enable location permission...",
                    new Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning"),
                    new MapPermissionCallback(this));
            return;
        }
        // Every path from this screen into TalsaLorActivity resets mapnum first.
        this.talsaLor.prefs.putText("mapnum", "");
        this.talsaLor.startActivity(new Intent(this.talsaLor, TalsaLorActivity.class));
    }

}
