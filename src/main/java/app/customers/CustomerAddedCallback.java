/*
 * Runs when the success dialog after adding a customer is confirmed: it dismisses that dialog
 * through DialogManager.dismissWarning and calls activity.loadCustomers to reload the list.
 */
package app.customers;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.customersearch.MyCustomerActivity;

public final class CustomerAddedCallback implements RefreshCallback {
    public final MyCustomerActivity activity;

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        MyCustomerActivity activity = this.activity;
        activity.getClass();
        activity.loadCustomers();
    }

    public CustomerAddedCallback(MyCustomerActivity activity) {
        this.activity = activity;
    }
}
