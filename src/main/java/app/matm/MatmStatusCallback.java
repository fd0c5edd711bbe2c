/*
 * Processes the MATM status reply for MatmActivity. It stores the body and keeps any "message"
 * field as the response message, then branches on "Action". For codes "4" and "2" it either shows
 * a common popup described by a nested "common_button" object, or saves the merchant, firm,
 * partner, token, email and mobile values to prefs and shows the onboarding status. Action "1", or
 * a reply with no Action, does nothing more; every other code shows the error dialog.
 */
package app.matm;

import android.util.Log;

import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.MatmActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;

public final class MatmStatusCallback implements Callback<Object> {
    public final MatmActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MatmActivity activity = this.activity;

        try {
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            // The body carries the partner token, so it is not written to the log
            Log.d("matmres", "Response received");
            JsonObjectWrapper json = new JsonObjectWrapper(activity.responseBody);
            DialogManager.getInstance().dismissInfo();
            if (json.has("message")) {
                activity.responseMessage = json.getString("message");
            }

            if (json.has("Action") && !json.getString("Action").equals("1")) {
                if (json.getString("Action").equals("4") || json.getString("Action").equals("2")) {
                    if (json.has("common_button")) {
                        JsonObjectWrapper commonButton = new JsonObjectWrapper(json.getString("common_button"));
                        // The popup shows only when common_popupshow is exactly "Yes"; otherwise
                        // handling ends with no prefs written and no dialog shown.
                        if (commonButton.getString("common_popupshow").equals("Yes")) {
                            MatmActivity.showCommonPopup(activity, commonButton);
                        }
                    } else {
                        // All six values are written under matm-prefixed keys before
                        // showOnboardingStatus is called.
                        activity.prefs.putText("matmmerchantcode", json.getString("merchantcode"));
                        activity.prefs.putText("matmfirmname", json.getString("firm"));
                        activity.prefs.putText("matmpartnerid", json.getString("partnerid"));
                        activity.prefs.putText("matmtoken", json.getString("token"));
                        activity.prefs.putText("matmemail", json.getString("email"));
                        activity.prefs.putText("matmmobile", json.getString("mobile"));
                        activity.showOnboardingStatus(activity);
                    }
                } else if (!json.getString("Action").equals("2")) {
                    activity.showErrorDialog();
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed here; unlike onFailure, no error dialog follows.
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        this.activity.showErrorDialog();
    }

    public MatmStatusCallback(MatmActivity activity) {
        this.activity = activity;
    }
}
