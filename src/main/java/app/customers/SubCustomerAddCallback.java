package app.customers;

import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.CommonUtilities;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.MySubCustomer;

/**
 * Handles the add-customer reply. Action "1" shows an alert that reloads the list on Ok, "5" shows
 * an error, and anything else uses the screen's own message.
 */
public final class SubCustomerAddCallback
        implements ApiCallback<Object> {

    public final MySubCustomer customer;

    public SubCustomerAddCallback(MySubCustomer customer) {
        this.customer = customer;
    }

    @Override
    public final void onError(Throwable throwable) {
        // Only the progress dialog is closed, and no message is shown.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> response) {
        MySubCustomer customer = this.customer;
        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared first, so if serialization throws, the field holds "" rather than the
            // previous reply.
            customer.responseJson = "";
            customer.responseJson = RestClient.getGson().i(response.body);
            String action = CommonUtilities.getJsonValue("Action", customer.responseJson);
            if (action.equals("1")) {
                customer.message = CommonUtilities.getJsonValue("message", customer.responseJson);
                CommonUtilities.dialogAction = "check";
                DialogManager.getInstance().showAlert(customer, "", customer.message, "Ok", new SubCustomerRefreshCallback(customer));
            } else if (action.equals("5")) {
                customer.message = CommonUtilities.getJsonValue("message", customer.responseJson);
                CommonUtilities.showError(customer.message);
            } else {
                customer.message = CommonUtilities.getJsonValue("message", customer.responseJson);
                customer.showResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
