/*
 * Handles the server reply to the owner adapter's request. The body is turned back into JSON text,
 * its "Action" and "message" fields are read, and the owner's dialog is dismissed. Then either a
 * success dialog or the owner's message dialog is shown. Confirming the success dialog hands
 * control to ConfirmCallback, which resends the request.
 */
package app.ui3;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class ActionCallback implements Callback<Object> {

    public final CreditTransactionAdapter owner;

    public ActionCallback(CreditTransactionAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        owner.errorMessage = "";

        // Re-serialising the parsed body with Gson gives DashboardHelper a JSON string to read
        // fields from, and the text is also kept on the owner.
        owner.responseText = RestClient.createGson().toJson(response.body());

        String action = DashboardHelper.getJsonString("Action", owner.responseText);
        owner.dialogListener.dismiss();
        String message = DashboardHelper.getJsonString("message", owner.responseText);
        owner.errorMessage = message;

        // Only an Action of "1", in any letter case, counts as success. Every other value goes to
        // the owner's message dialog.
        if (action.equalsIgnoreCase("1")) {
            DialogManager dialogManager = DialogManager.getInstance();
            String actionMessage = message;
            String healthy = "";
            dialogManager.showSuccess(owner.activity, actionMessage, healthy, "Ok", new ConfirmCallback(this.owner));
        } else {
            owner.showMessageDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        owner.dialogListener.dismiss();
        owner.showMessageDialog();
    }
}
