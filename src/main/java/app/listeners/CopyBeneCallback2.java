/*
 * Handles the reply to a beneficiary request on CopyBeneActivity. On Action "1" it closes the
 * sheet, records the message and a beneficiary id, then opens the OTP sheet or the update dialog
 * depending on otp_status. On other codes it keeps the message and calls showLoader.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AlertHelper;
import utils.JsonUtils;

public final class CopyBeneCallback2 implements Callback<Object> {

    public final CopyBeneActivity activity;

    public CopyBeneCallback2(CopyBeneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A failed call only dismisses the activity's sheet.
        AppUtils.dismissSheet(this.activity.sheet);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CopyBeneActivity activity = this.activity;
        try {
            AlertHelper.getInstance().dismiss();
            activity.beneName = "";
            activity.beneName = RestClient.createGson().toJson(response.body());
            String actionCode = JsonUtils.getJsonString("Action", activity.beneName);
            JsonObjectWrapper bankObj = new JsonObjectWrapper(activity.beneName);
            if (actionCode.equals("1")) {
                // If the extras lack provider_key, providerKey is null and the equals call below
                // throws; the catch swallows it after the sheet is closed and the message is set,
                // so no dialog opens.
                activity.providerKey = activity.getIntent().getExtras().getString("provider_key");
                activity.sheet.dismiss();
                activity.message = JsonUtils.getJsonString("message", activity.beneName);
                JsonUtils.getJsonString("otp_status", activity.beneName);
                activity.getClass();
                if (activity.providerKey.equals("DMG")) {
                    // For DMG the id is read from bene_id, but only when the reply also has
                    // trans_id.
                    if (bankObj.has("trans_id")) {
                        activity.beneId = bankObj.getString("bene_id");
                    }
                } else {
                    if (bankObj.has("bene_id")) {
                        activity.beneId = JsonUtils.getJsonString("bene_id", activity.beneName);
                    }
                    // remitterid is checked after bene_id, so when both are present beneId ends up
                    // holding remitterid.
                    if (bankObj.has("remitterid")) {
                        activity.beneId = JsonUtils.getJsonString("remitterid", activity.beneName);
                    }
                }

                // Only an otp_status of exactly "1" opens the OTP sheet; a missing key or any
                // other value shows the update dialog.
                if (bankObj.has("otp_status") && bankObj.getString("otp_status").equals("1")) {
                    activity.showOtpSheet(activity.otpSheet);
                } else {
                    activity.showUpdateDialog();
                }
            } else {
                activity.message = JsonUtils.getJsonString("message", activity.beneName);
                activity.showLoader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
