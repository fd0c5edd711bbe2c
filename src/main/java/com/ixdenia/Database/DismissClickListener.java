/*
 * A click listener that dismisses the alert dialog given to its constructor. MyDialog puts one
 * instance on its picture and another on its close button.
 */
package com.ixdenia.Database;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
