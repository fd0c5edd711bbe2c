/*
 * Closes the edit popup held in CustomerListAdapter.popupWindow when its cancel button is tapped;
 * nothing is sent.
 */
package app.customers;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CustomerListAdapter owner;

    @Override
    public final void onClick(View view) {
        owner.popupWindow.dismiss();
    }

    public DismissClickListener(CustomerListAdapter owner) {
        this.owner = owner;
    }
}
