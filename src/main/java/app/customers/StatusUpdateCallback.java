/*
 * Handles the reply to a sub-customer status change and keeps results in the adapter's response
 * and message fields. Method b dismisses the loading dialog, serializes response.b with Gson and
 * branches on "Action", the same way as the callback built inside
 * SubCustomerAdapter.refreshStatus. Method a only dismisses the loading dialog.
 */
package app.customers;

import com.ixdenia.Common.RestClient;

import app.prefs.DialogManager;
import app.prefs.JsonUtils;

public final class StatusUpdateCallback implements qn.d_2<Object> {
    public final SubCustomerAdapter adapter;
    public StatusUpdateCallback(SubCustomerAdapter adapter) {
        this.adapter=adapter;}

    @Override
    public final void b(qn.v_2<Object> response) {
        try {

            DialogManager.getInstance().dismissLoading();
            adapter.response = "";
            adapter.response = RestClient.createGson().toJson(response.b);
            String action = JsonUtils.getJsonString("Action", adapter.response);
            // On "1" the listener gets five empty strings and the success message is shown. "5"
            // passes the message to JsonUtils.resetAndRestartApp, and any other value goes to
            // JsonUtils.showError.
            if (action.equals("1")) {
                adapter.message = JsonUtils.getJsonString("message", adapter.response);
                adapter.listener.sendRequest("", "","","","");
                adapter.showMessage();

            } else if (action.equals("5")) {
                adapter.message = JsonUtils.getJsonString("message", adapter.response);
                JsonUtils.resetAndRestartApp(adapter.message);
            } else {
                adapter.message = JsonUtils.getJsonString("message", adapter.response);
               JsonUtils.showError(adapter.message);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public final void a(Throwable t) {
        DialogManager.getInstance().dismissLoading();
    }
}
