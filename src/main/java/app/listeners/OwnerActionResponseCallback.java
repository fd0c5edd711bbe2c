/*
 * Handles the reply to an owner action request from DashboardFragment. It closes the info dialog
 * and the fragment's popup, keeps the body as JSON text, and uses the Action value to show either
 * an error through DashboardHelper or the fragment's own alert. A network failure only closes the
 * info dialog.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OwnerActionResponseCallback implements Callback<Object> {
    public final DashboardFragment owner;

    public OwnerActionResponseCallback(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            // popupWindow must be non-null here; otherwise the outer catch prints the error and
            // the body is not read.
            owner.popupWindow.dismiss();
            owner.responseBodyText = RestClient.createGson().toJson(response.body());
            // This inner try catches JSON errors, leaving the outer catch for the dismiss and
            // serialization steps.
            try {
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(owner.responseBodyText);
                // A reply without Action ends here with no message, after both dialogs are already
                // closed.
                if (!jsonObjectWrapper.has("Action")) {
                    return;
                }
                if (jsonObjectWrapper.getString("Action").equals(String.valueOf(0))) {
                    owner.dialogMessage = DashboardHelper.getJsonString("message", owner.responseBodyText);
                    DashboardHelper.showError(owner.dialogMessage);
                } else if (jsonObjectWrapper.getString("Action").equals(String.valueOf(5))) {
                    owner.dialogMessage = DashboardHelper.getJsonString("message", owner.responseBodyText);
                    DashboardHelper.showError(owner.dialogMessage);
                } else if (jsonObjectWrapper.getString("Action").equals(String.valueOf(1))) {
                    owner.dialogMessage = DashboardHelper.getJsonString("message", owner.responseBodyText);
                    owner.showAlert();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
