/*
 * Handles the reply to a sub-limit transfer. The body is re-encoded into activity.responseText,
 * the info dialog is hidden, and the code branches on "Action". With "1" the count and remarks
 * fields are cleared, and a success dialog shows the server message; its callback dismisses the
 * warning dialog. With "0" the message is stored and activity.showError() runs. Any other value
 * does nothing further.
 */
package app.ui.sublimit;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.sublimits.SubLimitTransferActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubLimitTransferCallback implements Callback<Object> {
    public final SubLimitTransferActivity activity;

    public SubLimitTransferCallback(SubLimitTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SubLimitTransferActivity activity = this.activity;
        try {
            activity.responseText = "";
            activity.responseText = RestClient.createGson().toJson(response.body());
            Log.d("sublimit", "" + activity.responseText);
            DialogManager.getInstance().dismissInfo();
            String action = DashboardHelper.getJsonString("Action", activity.responseText);
            if (action.equals("1")) {
                // The inputs are cleared only on success, so after a refusal the user can correct
                // them and send again.
                activity.countInput.setText("");
                activity.remarksInput.setText("");
                // The message is stored on the activity before the dialog is shown, and the dialog
                // receives that same text.
                activity.message = DashboardHelper.getJsonString("message", activity.responseText);
                DialogManager.getInstance().showSuccess(activity, activity.message, "", "Ok", new SubLimitDismissCallback());
            } else if (action.equals("0")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseText);
                activity.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        // A network failure also hides the progress dialog and goes to the activity's showError,
        // without setting a new message.
        activity.showError();
    }
}
