/*
 * Applies a successful customer edit to CustomerListAdapter. When the reply's "Action" is "1", it
 * copies the popup's inputs into the customer at selectedIndex, redraws, calls the listener's
 * sendRequest, shows the server message and closes the popup. For any other value, it only stores
 * the message.
 */
package app.customers;

import com.ixdenia.Common.RestClient;

import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class UpdateCustomerCallback implements ApiCallback<Object> {
    private final CustomerListAdapter adapter;

    public UpdateCustomerCallback(CustomerListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> res) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.adapter.response = "";
            this.adapter.response = RestClient.createGson().toJson(res.body);
            if (DashboardHelper.getJsonString("Action", this.adapter.response).equals("1")) {
                this.adapter.message = DashboardHelper.getJsonString("message", this.adapter.response);
                // statusGuard and customerKey keep the new name and the extra-input text on the
                // adapter.
                this.adapter.statusGuard = this.adapter.nameInput.getText().toString();
                this.adapter.customerKey = this.adapter.extraInput.getText().toString();
                // Fields map as: nameInput to name, notesInput to mobile, extraInput to email, all
                // on the entry of customers at selectedIndex.
                this.adapter.customers.get(this.adapter.selectedIndex).name = this.adapter.statusGuard;
                this.adapter.customers.get(this.adapter.selectedIndex).mobile = this.adapter.notesInput.getText().toString();
                this.adapter.customers.get(this.adapter.selectedIndex).email = this.adapter.extraInput.getText().toString();
                DialogManager.getInstance().dismissInfo();
                // Redraws the rows from the edited item before sendRequest is called.
                this.adapter.notifyDataSetChanged();
                this.adapter.listener.sendRequest("", "", "", "", "");
                this.adapter.showMessageDialog();
                // The popup is closed last, after all its inputs have been read.
                this.adapter.popupWindow.dismiss();
            } else {
                // On any reply other than "1", the popup stays open and the message is stored
                // without being shown.
                this.adapter.message = DashboardHelper.getJsonString("message", this.adapter.response);
            }
        }
        catch (Exception e) {
            // Any exception, including a parse error, is logged and reported to the user; the
            // progress dialog was already closed.
            e.printStackTrace();
            DashboardHelper.showError("Unable to update the customer. Please try again.");
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // A failed call closes the progress dialog and leaves the popup open with the entered
        // text.
        DialogManager.getInstance().dismissInfo();
    }
}
