/*
 * Handles the reply to a customer edit for SubCustomerAdapter and keeps its state in the adapter's
 * public fields. Method b dismisses the loading dialog, stores the Gson-serialized reply in
 * adapter.response and branches on its "Action" value. Method a only dismisses the loading dialog.
 */
package app.customers;

import com.ixdenia.Common.RestClient;

import app.prefs.DialogManager;
import app.prefs.JsonUtils;

public final class CustomerUpdateCallback implements qn.d_2<Object> {
    public final SubCustomerAdapter adapter;
    public CustomerUpdateCallback(SubCustomerAdapter adapter) {
        this.adapter=adapter;}
    @Override
    public final void b(qn.v_2<Object> response) {
        try {

            DialogManager.getInstance().dismissLoading();
            adapter.response = "";
            adapter.response = RestClient.createGson().toJson(response.b);
            String action = JsonUtils.getJsonString("Action", adapter.response);
            // On "1" the text in the edit inputs is copied into the adapter and into items at
            // selectedIndex before notifyDataSetChanged, so the redraw shows the new values. Then
            // the listener is asked to reload, the success message is shown and the popup is
            // closed.
            if (action.equals("1")) {
                adapter.message = JsonUtils.getJsonString("message", adapter.response);
                adapter.name = adapter.nameInput.getText().toString();
                adapter.email = adapter.emailInput.getText().toString();
                adapter.items.get(adapter.selectedIndex).editedName=adapter.name;
                adapter.items.get(adapter.selectedIndex).mobile = adapter.mobileInput.getText().toString();
                adapter.items.get(adapter.selectedIndex).email = adapter.emailInput.getText().toString();
                DialogManager.getInstance().dismissLoading();
                adapter.notifyDataSetChanged();
                adapter.listener.sendRequest("", "","","","");
                adapter.showMessage();
                adapter.popupWindow.dismiss();
            } else {
                adapter.message = JsonUtils.getJsonString("message", adapter.response);
                adapter.showMessageSheet();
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
