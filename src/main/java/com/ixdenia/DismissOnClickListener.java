/*
 * View click listener that dismisses the AlertDialog given to its constructor, so a button inside
 * a custom dialog view can close that dialog.
 */
package com.ixdenia;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissOnClickListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
