/*
 * Shows the outcome of a retailer request in CyveLiaActivity. The reply is re-serialised into
 * pendingText, then the Action value decides how the lowercase message field is shown. On "0" it
 * goes to the error dialog. On "1" it appears in DialogManager's success dialog with an Ok button
 * bound to OkCallback. Any other Action, a network failure or a thrown exception only calls
 * dismissInfo.
 */
package app.cyvelia;

import com.ixdenia.Common.RestClient;
import com.ixdenia.cyvelia.CyveLiaActivity;

import app.prefs.DialogManager;

import app.transactions.OkCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetailerMessageCallback implements Callback<Object> {
    public final CyveLiaActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable thw) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CyveLiaActivity act = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            act.pendingText = "";
            String responseStr = RestClient.createGson().toJson(response.body());
            act.pendingText = responseStr;

            json.JsonObjectWrapper json = new json.JsonObjectWrapper(act.pendingText);
            if (json.i("Action")) {
                String action = json.h("Action");
                if (action.equals("0")) {
                    act.errorMessage = json.h("message");
                    act.showErrorDialog();
                } else if (action.equals("1")) {
                    // Stored in errorMessage even on success, so the field holds the last message
                    // either way.
                    act.errorMessage = json.h("message");
                    DialogManager.getInstance().showSuccess(act, act.errorMessage, "", "Ok", new OkCallback());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RetailerMessageCallback(CyveLiaActivity activity) {
        this.activity = activity;
    }
}
