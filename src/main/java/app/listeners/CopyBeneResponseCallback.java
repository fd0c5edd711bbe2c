/*
 * Retrofit callback that turns the copy-beneficiary reply into fields on CopyBeneActivity and
 * picks the next step. Gson serialises the response body back to JSON text and stores it in
 * beneName. The Action, message, id and OTP status are then read from that text with
 * JsonUtils.getJsonString. An Action of 1 records a beneficiary id and then either opens the OTP
 * bottom sheet or finishes the activity. An Action of 5 shows a message, and any other value shows
 * an error.
 */
package app.listeners;

import json.JsonObjectWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;

import app.prefs.AlertHelper;
import app.prefs.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the copy-beneficiary response. Any exception while reading it is printed, the progress
 * dialog is dismissed and an error is shown.
 */
public final class CopyBeneResponseCallback implements Callback<Object> {
    public final CopyBeneActivity activity;

    public CopyBeneResponseCallback(CopyBeneActivity copyBeneActivity) {
        this.activity = copyBeneActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A network failure only closes the progress dialog and shows a fixed error; no activity
        // field is changed.
        AlertHelper.getInstance().dismissInfo();
        JsonUtils.showError("Request failed. Please try again.");
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CopyBeneActivity activity;
        try {
            AlertHelper.getInstance().dismissInfo();
            activity = this.activity;
            // beneName is cleared first, so if toJson throws, the activity holds an empty string
            // rather than the previous reply.
            activity.beneName = "";
            activity.beneName = RestClient.createGson().toJson(response.body());
            activity = this.activity;
            // provider_key is read from the launching intent's extras. If there are no extras,
            // getExtras returns null and the resulting exception is handled by the catch block
            // below.
            activity.providerKey = activity.getIntent().getExtras().getString("provider_key");
            activity = this.activity;
            activity.actionCode = JsonUtils.getJsonString("Action", activity.beneName);
            activity = this.activity;
            // A new sheet is created on every reply, even when it is not shown.
            activity.otpSheet = new BottomSheetDialog(activity);
            activity = this.activity;
            if (activity.actionCode.equals("1")) {
                AlertHelper.getInstance().dismissInfo();
                JsonUtils.getJsonString("message", activity.beneName);
                activity = this.activity;
                // The DMG provider takes its id from trans_id; every other provider takes it from
                // bene_id or remitterid.
                if (activity.providerKey.equals("DMG")) {
                    activity = this.activity;
                    activity.beneId = JsonUtils.getJsonString("trans_id", activity.beneName);
                } else {
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(this.activity.beneName);
                    if (jsonObjectWrapper.has("bene_id")) {
                        activity = this.activity;
                        activity.beneId = JsonUtils.getJsonString("bene_id", activity.beneName);
                    }
                    // If both keys are present, remitterid is read second and replaces the bene_id
                    // value. If neither is present, beneId keeps whatever it held before.
                    if (jsonObjectWrapper.has("remitterid")) {
                        activity = this.activity;
                        activity.beneId = JsonUtils.getJsonString("remitterid", activity.beneName);
                    }
                }
                activity = this.activity;
                String otpStatus = JsonUtils.getJsonString("otp_status", activity.beneName);
                activity.getClass();
                // When otp_status is 1, the prepared sheet is shown and the activity stays open.
                // Any other value sets the shared JsonUtils.pendingType to "update" and finishes
                // the activity.
                if (otpStatus.equals("1")) {
                    activity = this.activity;
                    activity.showOtpSheet(activity.otpSheet);
                    return;
                } else {
                    JsonUtils.pendingType = "update";
                    this.activity.finish();
                    return;
                }
            }
            activity = this.activity;
            // Action 5 shows its text with showMessage rather than showError. Every Action other
            // than 1 and 5 falls through to the error path below.
            if (activity.actionCode.equals("5")) {
                activity = this.activity;
                activity.message = JsonUtils.getJsonString("message", activity.beneName);
                JsonUtils.showMessage(this.activity.message);
                return;
            }
            activity = this.activity;
            activity.message = JsonUtils.getJsonString("message", activity.beneName);
            JsonUtils.showError(this.activity.message);
        } catch (Exception e) {
            // Reporting the error is wrapped in its own try, so a failure there is only printed
            // and never leaves the callback.
            try {
                e.printStackTrace();
                AlertHelper.getInstance().dismissInfo();
                JsonUtils.showError("Something went wrong. Please try again.");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
