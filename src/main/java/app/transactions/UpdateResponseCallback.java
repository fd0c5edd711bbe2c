package app.transactions;

import android.util.Log;

import model.Transaction;
import app.prefs.DialogManager;
import utils.JsonUtils;

import com.ixdenia.Common.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the update reply for PersonalFragment. The body is re-serialised to JSON and "Action"
 * picks the outcome: "1" is success and finishes the activity, "5" resets and restarts the app,
 * "0" shows a plain message, and anything else is shown as an OTP error.
 */
public final class UpdateResponseCallback implements Callback<Object> {
    public final PersonalFragment host;

    public UpdateResponseCallback(PersonalFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<Object> responseCall, Response<Object> response) {

        // Any exception here is only logged; dialogs not yet dismissed stay open.
        try {
            host.Msg = "";
            Object responsejson = response.body();
            host.Msg = RestClient.createGson().toJson(responsejson);

            host.error = "";
            host.Action = new Transaction(host.Msg).getString("Action");
            host.error = JsonUtils.getJsonString("message", host.Msg);

            if (host.Action.equals("1")) {
                host.otpbottomSheet.dismiss();
                host.pd.dismiss();
                DialogManager.getInstance().showSuccess(host.getActivity(), host.error, "", "Ok", new ActivityFinisher(host));
            } else if (host.Action.equals("5")) {
                host.pd.dismiss();
                host.error = JsonUtils.getJsonString("message", host.Msg);
                JsonUtils.resetAndRestartApp(host.error);
            } else if (host.Action.equals("0")) {
                host.pd.dismiss();
                host.error = JsonUtils.getJsonString("message", host.Msg);
                host.showMessage();
            } else {
                host.pd.dismiss();
                host.error = JsonUtils.getJsonString("message", host.Msg);
                host.showOtpError( host.error);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> responseCall, Throwable t) {
        // On a transport failure, the throwable's text becomes the message shown.
        host.error=t.toString();
        Log.d("errotrace",host. error);
        PersonalFragment.dismissLoading(host);
        host.showMessage();

    }

}
