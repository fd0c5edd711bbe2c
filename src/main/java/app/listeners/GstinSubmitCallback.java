/*
 * Handles the server reply to a GSTIN submission on the dashboard. The reply body is turned back
 * into JSON text and its "Action" field picks the outcome. On "1" the typed GSTIN is saved to
 * prefs and shown in the read-only layout. On any other value the entry layout stays visible and
 * an error dialog is shown. Both paths close statusSheet and keep the reply's "message" in
 * dialogMessage.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.ixdenia.Common.RestClient;

import api.ApiCallback;
import api.ApiResponse2;

public final class GstinSubmitCallback implements ApiCallback<Object> {
    public final DashboardFragment owner;

    public GstinSubmitCallback(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiResponse2<Object> response) {
        DashboardFragment main = owner;

        try {

            AppUtils2.AlertHelper.getInstance().dismissInfo();

            // Clearing the field first means a failure in toJson leaves it empty rather than
            // holding the previous reply.
            main.responseBodyText = "";
            main.responseBodyText = RestClient.createGson().toJson(response.body);
            String respAction = AppUtils2.JsonUtils.getJsonValue("Action", main.responseBodyText);
            // Only the exact string "1" counts as success. A missing or different Action takes the
            // else branch.
            if (respAction.equals("1")) {
                main.statusSheet.dismiss();
                main.dialogMessage = AppUtils2.JsonUtils.getJsonValue("message", main.responseBodyText);
                // The GSTIN is read from the edit field and written to prefs. The display text is
                // then read back from prefs, so what the user sees is the stored value.
                main.prefs.putText("GSTIN", main.gstEditField.getText().toString());
                main.gstLayout.setVisibility(View.GONE);
                TextView textView = main.gstValueText;
                String string = main.prefs.getText("GSTIN");
                textView.setText(string);
                main.showGstLayout.setVisibility(View.VISIBLE);
            } else {
                // On rejection the entry layout is shown and the saved-value layout hidden, so the
                // user can correct and resubmit.
                main.dialogMessage = AppUtils2.JsonUtils.getJsonValue("message", main.responseBodyText);
                main.gstLayout.setVisibility(View.VISIBLE);
                main.showGstLayout.setVisibility(View.GONE);
                main.showOopsDialog();
                main.statusSheet.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // On failure the progress dialog and the KYC sheet are closed, and no message is shown.
        AppUtils2.AlertHelper.getInstance().dismissInfo();
        AppUtils.dismissSheet(owner.statusSheet);
    }
}
