/*
 * Reads the Action from the Gson-serialised body. On "1" it closes the eKYC sheet, stores panid
 * and auid in prefs as "pangetid" and "auidget", and opens the OTP sheet if one exists; any other
 * action shows the message dialog. Every path through onResponse re-enables ekycUpdateButton,
 * including the catch.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to the eKYC update request sent from KycFragment.
 */
public final class PanLinkCallback
implements Callback<Object> {
    public final KycFragment host;

    public PanLinkCallback(final KycFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        DialogManager.getInstance().dismissInfo();
        this.host.showMessageDialog();
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        try {
            // The info dialog closes first, so it is gone even if parsing throws.
            DialogManager.getInstance().dismissInfo();
            this.host.response = RestClient.createGson().toJson(response.body());
            // Cleared so that if reading Action throws, the dialog opened by the catch shows no
            // earlier text.
            this.host.message = "";
            final String jsonString = DashboardHelper.getJsonString("Action", this.host.response);
            this.host.ekycUpdateButton.setEnabled(true);
            if (jsonString.equals("1")) {
                this.host.ekycSheet.dismiss();
                final JsonObjectWrapper wrapper = new JsonObjectWrapper(this.host.response);
                this.host.message = DashboardHelper.getJsonString("message", this.host.response);
                // If getString throws for a missing key, the catch shows the message dialog after
                // the sheet has already closed.
                this.host.prefs.putText("pangetid", wrapper.getString("panid"));
                this.host.prefs.putText("auidget", wrapper.getString("auid"));
                // otpSheet may be null; then the flow stops after the ids are stored.
                if (this.host.otpSheet != null) {
                    this.host.otpSheet.show();
                }
            }
            else {
                this.host.message = DashboardHelper.getJsonString("message", this.host.response);
                this.host.showMessageDialog();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.host.ekycUpdateButton.setEnabled(true);
            this.host.showMessageDialog();
        }
    }
}
