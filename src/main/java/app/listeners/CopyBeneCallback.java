/*
 * Handles the server reply when a beneficiary is copied. The reply body is turned back into JSON
 * text, and its Action field picks one of three outcomes. The message is stored on the activity.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;

import app.common.AlertHelper;
import app.common.JsonUtils;
import app.network.ApiCallback;
import app.network.ApiResponse2;

public final class CopyBeneCallback implements ApiCallback<Object> {
    public final CopyBeneActivity activity;

    public CopyBeneCallback(CopyBeneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        CopyBeneActivity activity=this.activity;
        try {
            AlertHelper.getInstance().hideLoader();
            activity.beneName = "";
            activity.beneName = RestClient.createGson().toJson(response.body);
            activity.actionCode = JsonUtils.getValue("Action", activity.beneName);
            // Action "0" keeps the message and calls showLoader, and "5" passes it to the shared
            // message handler. Any other value closes the OTP sheet, marks a pending "update" and
            // finishes the screen.
            if (activity.actionCode.equals("0")) {
                activity.remitterId = JsonUtils.getValue("message", activity.beneName);
                activity.showLoader();
            } else if (activity.actionCode.equals("5")) {
                activity.remitterId = JsonUtils.getValue("message", activity.beneName);
                JsonUtils.handleMessage(activity.remitterId);
            } else {
                activity.otpSheet.dismiss();
                JsonUtils.pendingType = "update";
                activity.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // On failure nothing is stored; the loader is hidden and showLoader is called.
        AlertHelper.getInstance().hideLoader();
        activity.showLoader();
    }
}
