/*
 * Refresh hook passed with the success alert for an added sub-customer. It closes the warning
 * dialog and then calls loadCustomers on the MySubCustomer activity.
 */
package app.customers;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.customersearch.MySubCustomer;

public final class SubCustomerRefreshCallback
        implements RefreshCallback {

    public final MySubCustomer customer;

    public SubCustomerRefreshCallback(MySubCustomer customer) {
        this.customer = customer;
    }

    @Override
    public final void onRefresh() {
        // The dialog is closed before the list is loaded again.
        DialogManager.getInstance().dismissWarning();

        customer.loadCustomers();
    }
}
