/*
 * Handles the server reply to a bulk update. The body is serialised back to JSON text with
 * RestClient's Gson and stored in the activity's response field, and the Action and message fields
 * are then read from that text through DashboardHelper. The activity's message field carries the
 * text to the dialog or error display that follows, and the progress indicator is dismissed on
 * every reply and on failure.
 */
package app.raltazo;

import android.util.Log;

import com.ixdenia.RaltaZo.RaltaZoActivity;
import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;

import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the server response; on action "1" shows a success dialog and clears the inputs;
 * on action "5" calls resetAndRestartApp; on other codes shows the error.
 */
public final class RaltaZoResponseCallback implements Callback<Object> {

    public final RaltaZoActivity activity;

    public RaltaZoResponseCallback(RaltaZoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        activity.response = "";
        // DashboardHelper.getJsonString reads its fields from text, so the parsed body is turned
        // back into a JSON string first; a null body becomes the text "null".
        activity.response = RestClient.createGson().toJson(response.body());
        Log.d("Bulk", activity.response);
        String action = DashboardHelper.getJsonString("Action", activity.response);
        // Action "1" is the only branch that returns early, so it dismisses the progress indicator
        // itself and skips the shared dismissal at the end.
        if (action.equals("1")) {
            RaltaZoActivity.dismissProgress(activity);
            activity.message = "";
            activity.message = DashboardHelper.getJsonString("message", activity.response);
            // ResetCheckBoxAction is handed to the dialog; when it is called, it dismisses the
            // dialog, reloads the bulk margins and unticks select-all.
            DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok", new ResetCheckBoxAction(activity));
            // The role and margin inputs are cleared as soon as the dialog is shown, without
            // waiting for the user to confirm.
            activity.roleInput.setText("");
            activity.marginInput.setText("");
            return;
        }
        // Action "0" and any unknown action are handled the same way: the message is shown as an
        // error.
        if (action.equals("0")) {
            activity.message = "";
            activity.message = DashboardHelper.getJsonString("message", activity.response);
            activity.showError();
        } else if (action.equals("5")) {
            activity.message = "";
            activity.message = DashboardHelper.getJsonString("message", activity.response);
            DashboardHelper.resetAndRestartApp(activity.message);
        } else {
            activity.message = "";
            activity.message = DashboardHelper.getJsonString("message", activity.response);
            activity.showError();
        }
        RaltaZoActivity.dismissProgress(activity);
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // There is no new body on failure, so the message is read from t.
        activity.message = "";
        // getMessage() can be null, so toString() is used instead; it always contains at least the
        // exception's class name.
        activity.message = t.getMessage() != null ? t.getMessage() : t.toString();
        activity.showError();
        RaltaZoActivity.dismissProgress(activity);
    }
}
