/*
 * Processes the reply to the PIN fragment's verification request and branches on its "Action"
 * value. The body is turned back into JSON text and kept on owner.responseText. On "1" it shows
 * the returned message, saves any "txnid" under "updatetxnid" in sessionPrefs, hides the mobile
 * entry field and opens the OTP sheet. "0" and any unlisted value show the error, "5" resets and
 * restarts the app with the message, and "2" only stores the message.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the verification response; on success asks for the OTP.
 */
public final class OtpResponseCallback2 implements Callback<Object> {
    public final PinFragment owner;

    public OtpResponseCallback2(PinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Reset first, so responseText holds an empty string rather than the previous reply if
            // serialising throws.
            this.owner.responseText = "";
            this.owner.responseText = RestClient.createGson().toJson(response.body());
            this.owner.loadingDialog.dismiss();
            Log.d("responseverify", "" + this.owner.responseText);
            String Action = DashboardHelper.getJsonString("Action", this.owner.responseText);
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(this.owner.responseText);
            if (Action.equals("1")) {
                this.owner.messageText = jsonObject.getString("message");
                owner.mobileOtpText.setText(this.owner.messageText);
                // txnid is optional; when it is missing, any earlier updatetxnid value stays in
                // sessionPrefs.
                if (jsonObject.has("txnid")) {
                    this.owner.sessionPrefs.putString("updatetxnid", jsonObject.getString("txnid"));
                }
                owner.mobileEnterField.setVisibility(View.GONE);
                owner.mobileOtpEdit.setHint("Enter OTP");
                owner.showMobileOtpSheet(this.owner.mobileChangeSheet);
            } else if (Action.equals("0")) {
                this.owner.messageText = DashboardHelper.getJsonString("message", this.owner.responseText);
                this.owner.showError();
            } else if (Action.equals("5")) {
                this.owner.messageText = DashboardHelper.getJsonString("message", this.owner.responseText);
                DashboardHelper.resetAndRestartApp(this.owner.messageText);
            } else if (Action.equals("2")) {
                // No dialog or screen change follows here; the message is only kept on the owner.
                this.owner.messageText = DashboardHelper.getJsonString("message", this.owner.responseText);
            } else {
                this.owner.messageText = DashboardHelper.getJsonString("message", this.owner.responseText);
                this.owner.showError();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The throwable's text is stored as messageText before showError runs.
        this.owner.messageText = t.toString();
        try {
            PinFragment.dismissLoading(owner);
            owner.showError();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
