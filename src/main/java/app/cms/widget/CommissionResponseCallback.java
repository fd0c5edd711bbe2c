package app.cms.widget;

import api.ApiCallback;
import api.ApiResponse2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.pancms.Panurlredirect;

/**
 * Reply to the commission request of Panurlredirect: closes the wait dialog, keeps the reply JSON in
 * pendingValue and its "message" in dialogMessage; Action "1" shows a success dialog, anything else
 * the screen's error dialog.
 */
public final class CommissionResponseCallback implements ApiCallback<Object> {
    public final Panurlredirect activity;

    public CommissionResponseCallback(Panurlredirect activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onSuccess(ApiResponse2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.pendingValue = "";
            activity.pendingValue = RestClient.createGson().toJson(response.body);
            activity.dialogMessage = DashboardHelper.getJsonString("message", activity.pendingValue);
            if (DashboardHelper.getJsonString("Action", activity.pendingValue).equals("1")) {
                DialogManager.getInstance().showSuccess(activity, "", activity.dialogMessage, "Ok", new com.google.android.gms.internal.cast.TerminalFrameBytes());
            } else {
                activity.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
