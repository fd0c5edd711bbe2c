/*
 * Handles the signup request for SingupNew. A network failure shows the throwable text as an
 * error. A response closes the progress dialog; on Action "1" it closes the email dialog, saves
 * any input settings the server sent into ipayPreference, and opens the PAN dialog. Action "2"
 * shows the message in a success alert with SignupCloseListener, "5" restarts with it, and other
 * Actions show it as an error.
 */
package app.listeners;

import app.utils.AlertHelper;
import app.utils.JsonUtils;
import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;
import json.JsonObjectWrapper;

public final class SignupCallback2 implements retrofit2.Callback<Object> {

    public final SingupNew activity;

    public SignupCallback2(SingupNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        this.activity.errorMessage = t.toString();
        try {
            SingupNew.dismissProgress(this.activity);
            this.activity.showError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        SingupNew activity = this.activity;
        try {
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            activity.dialog.dismiss();
            JsonObjectWrapper data = new JsonObjectWrapper(activity.responseBody);
            String action = JsonUtils.getJsonString("Action", activity.responseBody);
            // errorMessage is set from the top-level message before branching, so the Action "2"
            // alert can use it.
            activity.errorMessage = data.getString("message");
            if (action.equals("1")) {
                activity.emailDialog.dismiss();
                activity.errorMessage = data.getString("message");
                // Only keys present in the response are written. For example, a response carrying
                // just hint updates hinttext alone.
                if (data.hasKey("no_text")) {
                    activity.ipayPreference.put("notext", data.getString("no_text"));
                }
                if (data.hasKey("text")) {
                    activity.ipayPreference.put("textvalue", data.getString("text"));
                }
                if (data.hasKey("hint")) {
                    activity.ipayPreference.put("hinttext", data.getString("hint"));
                }
                if (data.hasKey("type")) {
                    activity.ipayPreference.put("inputtype", data.getString("type"));
                }
                activity.showPanDialog(activity);
            } else {
                String message;
                if (action.equals("0")) {
                    message = JsonUtils.getJsonString("message", activity.responseBody);
                } else {
                    if (action.equals("5")) {
                        message = JsonUtils.getJsonString("message", activity.responseBody);
                        activity.errorMessage = message;
                        JsonUtils.showMessageAndRestart(message);
                        return;
                    }
                    // Action "2" is checked after "0" and "5" and returns before showError runs.
                    if (action.equals("2")) {
                        AlertHelper.getInstance().showSuccess(activity, activity.errorMessage, "", "Ok", new SignupCloseListener(activity));
                        return;
                    }
                    message = JsonUtils.getJsonString("message", activity.responseBody);
                }
                activity.errorMessage = message;
                activity.showError();
            }
        } catch (Exception e) {
            // Any exception is printed, and no dialog appears.
            e.printStackTrace();
        }
    }
}
