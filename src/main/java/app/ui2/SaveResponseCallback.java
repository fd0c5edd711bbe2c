/*
 * Handles the reply to a save request. On Action "1" it closes otpDialog and shows the server
 * message in a success dialog; otherwise it shows that message in an error dialog.
 */
package app.ui2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import json.JsonObjectWrapper;

public final class SaveResponseCallback implements retrofit2.Callback<Object> {

    public SaveResponseCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        DashboardFragment f = fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            f.responseText = "";
            // The generic body is serialized back to JSON text so getJsonString can read fields
            // from it.
            f.responseText = RestClient.createGson().toJson(response.body());

            String status = DashboardHelper.getJsonString("Action", f.responseText);
            if (status.equals("1")) {
                JsonObjectWrapper jsonObj = new JsonObjectWrapper(f.responseText);
                // The OTP dialog is closed only on success, so after an error reply it stays open.
                f.otpDialog.dismiss();
                f.message = DashboardHelper.getJsonString("message", f.responseText);
                f.showSuccessDialog();
            } else {
                f.message = DashboardHelper.getJsonString("message", f.responseText);
                f.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // A transport failure only closes the progress dialog, and no message is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
