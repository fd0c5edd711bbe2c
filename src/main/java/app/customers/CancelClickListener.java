/*
 * Closes the edit popup held on the SubCustomerAdapter when its Cancel button is tapped; the popup
 * must already exist on the adapter when this runs.
 */
package app.customers;

import android.view.View;

public final class CancelClickListener
implements View.OnClickListener {
    private final SubCustomerAdapter owner;

    public CancelClickListener(SubCustomerAdapter subCustomerAdapter) {
        this.owner = subCustomerAdapter;
    }

    @Override
    public final void onClick(View v) {
        this.owner.popupWindow.dismiss();
    }
}
