/*
 * Handles the Star_Rating reply sent by StarRatingSubmitListener. It closes the wait dialog, keeps
 * the body as JSON in reviewMessage, then branches on Action. For "5", it passes the message to
 * resetAndRestartApp. For "1", it shows a success dialog whose confirm closes the screen through
 * FinishOnConfirmListener. For "0", it shows an error. Any other value, or no Action key, ends
 * with only the wait dialog closed.
 */
package app.support.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.CustomerSupport;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;

public final class StarRatingCallback implements retrofit2.Callback<Object> {
    public final CustomerSupport support;

    public StarRatingCallback(CustomerSupport support) {
        this.support = support;
    }

    @Override public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        CustomerSupport s = support;
        try {
            DialogManager.getInstance().dismissInfo();
            s.reviewMessage = "";
            s.reviewMessage = RestClient.createGson().toJson(response.body());
            try {
                JsonObjectWrapper result = new JsonObjectWrapper(s.reviewMessage);
                // Without an Action key the method returns silently, because the wait dialog is
                // already gone.
                if (!result.has("Action")) return;
                String action = result.getString("Action");
                // The "5" case returns early, so the later branches never see it.
                if (action.equals("5")) {
                    s.popupFlag = DashboardHelper.getJsonString("message", s.reviewMessage);
                    DashboardHelper.resetAndRestartApp(s.popupFlag);
                    return;
                }
                // Action is read again here; it gives the same value checked above.
                if (result.getString("Action").equals("1")) {
                    s.popupFlag = DashboardHelper.getJsonString("message", s.reviewMessage);
                    DialogManager.getInstance().showSuccess(s, "", s.popupFlag, "Ok", new FinishOnConfirmListener(s));
                } else if (result.getString("Action").equals("0")) {
                    s.popupFlag = DashboardHelper.getJsonString("message", s.reviewMessage);
                    DashboardHelper.showError(s.popupFlag);
                }
            } catch (Exception e) { e.printStackTrace(); }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // On a transport failure, only the wait dialog closes and no message is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
