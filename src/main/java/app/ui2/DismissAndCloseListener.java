/*
 * Closes the add-customer popup, then runs confirmCustomer; an exception from either is logged and
 * swallowed.
 */
package app.ui2;

import android.view.View;

public final class DismissAndCloseListener implements View.OnClickListener {

    public final AddCustomerFragment host;

    public DismissAndCloseListener(AddCustomerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        try {
            // The dismissal comes first, so an exception here also skips confirmCustomer.
            host.popup.dismiss();
            host.confirmCustomer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
