package com.ixdenia.Database;

import android.view.View;

/**
 * Dismisses the dialog it was given on any click of the view it is attached to.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.h_2 dialog;

    public DismissClickListener(androidx.appcompat.app.h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
