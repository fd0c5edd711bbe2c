/*
 * Dismisses the ServiceMarginAdapter's popupWindow when the bound view is tapped.
 */
package app.ui3;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    public final ServiceMarginAdapter dialogHolder;

    public DismissClickListener3(ServiceMarginAdapter dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View v) {
        dialogHolder.popupWindow.dismiss();
    }
}
