/*
 * Processes the reply to a limit request. It hides the info dialog and re-encodes the body as JSON
 * text in activity.toId. It then runs two passes, each guarded on its own. The first pass reacts
 * to "Action": "5" resets and restarts the app with the server message, and "0" shows that message
 * as an error. The second pass stores "limit" in SessionStore.limitAmount, or an empty string when
 * the field is absent, and then calls activity.fetchSubMembers().
 */
package app.ui.sublimit;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.sublimits.SubLimitTransferActivity;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubLimitLimitCallback implements Callback<Object> {
    public final SubLimitTransferActivity activity;

    public SubLimitLimitCallback(SubLimitTransferActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SubLimitTransferActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.toId = "";
            // The Callback is typed to Object, so the body is turned back into text with
            // RestClient's Gson before the JSON wrapper and DashboardHelper read it.
            activity.toId = RestClient.createGson().toJson(response.body());
            try {
                JsonObjectWrapper obj = new JsonObjectWrapper(activity.toId);
                if (obj.has("Action")) {
                    String action = obj.getString("Action");
                    if (action.equals("5")) {
                        // fromName is reused here to hold the server message that is passed on.
                        activity.fromName = DashboardHelper.getJsonString("message", activity.toId);
                        DashboardHelper.resetAndRestartApp(activity.fromName);
                    } else if (obj.getString("Action").equals("0")) {
                        activity.fromName = DashboardHelper.getJsonString("message", activity.toId);
                        DashboardHelper.showError(activity.fromName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The limit is read even when the action part could not be handled.
            try {
                JsonObjectWrapper obj2 = new JsonObjectWrapper(activity.toId);
                if (obj2.has("limit")) {
                    String txt = obj2.getString("limit");
                    SessionStore.getInstance().limitAmount = txt;
                } else {
                    // An absent field clears the stored limit, so a value from an earlier reply
                    // does not carry over.
                    SessionStore.getInstance().limitAmount = "";
                }
                // This runs only after limitAmount has been written. An exception in this pass
                // skips it.
                activity.fetchSubMembers();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a network failure only the progress dialog is hidden. limitAmount and the member list
        // are left as they were.
        DialogManager.getInstance().dismissInfo();
    }
}
