/*
 * Handles the reply to the add request from AddCustomerClickListener. It closes the wait dialog
 * and reads Action and message from the JSON body. Action "1" shows an Ok alert whose refresh hook
 * reloads the customers, and "5" shows an error. Any other value stores the message and reopens
 * the add popup. Errors while handling the reply are shown as an error message.
 */
package app.customers;

import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.CommonUtilities;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.MySubCustomer;

public final class SubCustomerAddCallback
        implements ApiCallback<Object> {

    public final MySubCustomer customer;

    public SubCustomerAddCallback(MySubCustomer customer) {
        this.customer = customer;
    }

    @Override
    public final void onError(Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> response) {
        MySubCustomer customer = this.customer;
        try {
            DialogManager.getInstance().dismissInfo();
            // The response is cleared first, so a failed conversion never leaves the previous
            // reply in place.
            customer.response = "";
            customer.response = RestClient.getGson().toJson(response.body);
            String action = CommonUtilities.getJsonValue("Action", customer.response);
            if (action.equals("1")) {
                customer.message = CommonUtilities.getJsonValue("message", customer.response);
                // dialogAction is set to "check" before the alert that carries
                // SubCustomerRefreshCallback is shown.
                CommonUtilities.dialogAction = "check";
                DialogManager.getInstance().showAlert(customer, "", customer.message, "Ok", new SubCustomerRefreshCallback(customer));
            } else if (action.equals("5")) {
                customer.message = CommonUtilities.getJsonValue("message", customer.response);
                CommonUtilities.showError(customer.message);
            } else {
                customer.message = CommonUtilities.getJsonValue("message", customer.response);
                // Any other Action reopens the add popup so the entry can be made again, with the
                // server message kept in customer.message.
                customer.showAddPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtilities.showError(e.toString());
        }
    }
}
