package app.matm;

import android.util.Log;

import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.MatmActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
            cn.b_2 json = new cn.b_2(activity.responseBody);
            DialogManager.getInstance().dismissInfo();
            // responseMessage is set only when the key exists. Otherwise the earlier value stays.
            if (json.i("message")) {
                activity.responseMessage = json.h("message");
            }

            // A missing Action or Action "1" takes no further step.
            if (json.i("Action") && !json.h("Action").equals("1")) {
                if (json.h("Action").equals("4") || json.h("Action").equals("2")) {
                    // With common_button, a popup appears only when common_popupshow is "Yes".
                    // Without it, the partner details are saved and the onboarding status is
                    // shown.
                    if (json.i("common_button")) {
                        cn.b_2 commonButton = new cn.b_2(json.h("common_button"));
                        if (commonButton.h("common_popupshow").equals("Yes")) {
                            MatmActivity.showCommonPopup(activity, commonButton);
                        }
                    } else {
                        activity.prefs.putText("matmmerchantcode", json.h("merchantcode"));
                        activity.prefs.putText("matmfirmname", json.h("firm"));
                        activity.prefs.putText("matmpartnerid", json.h("partnerid"));
                        activity.prefs.putText("matmtoken", json.h("token"));
                        activity.prefs.putText("matmemail", json.h("email"));
                        activity.prefs.putText("matmmobile", json.h("mobile"));
                        activity.showOnboardingStatus(activity);
                    }
                } else if (!json.h("Action").equals("2")) {
                    activity.showErrorDialog();
                }
            }
        } catch (Exception e) {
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
