/*
 * Closes the popupWindow held by the ExpandableInfoAdapter it was built with; that field must
 * already hold a popup when the click arrives.
 */
package app.ui3;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final ExpandableInfoAdapter infoAdapter;

    public DismissClickListener2(ExpandableInfoAdapter expandableInfoAdapter) {
        this.infoAdapter = expandableInfoAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.infoAdapter.popupWindow.dismiss();
    }
}
