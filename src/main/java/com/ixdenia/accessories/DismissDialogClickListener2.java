/*
 * Click handler that closes the dialog held in the given activity's dialog field; the field is
 * read at tap time.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final ActivityCategoryDetails activity;

    public DismissDialogClickListener2(ActivityCategoryDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
