/*
 * Handles the reply to the Search_Pin_Add request that PinAddClickListener sends. The body is
 * re-serialised with Gson into responseBody and branched on its Action value. For "1", it closes
 * the recharge popup and reloads the report. For any other value, it closes the popup and shows
 * the server message in a dialog. Both branches store that message in errorMessage.
 */
package app.support.listeners;

import app.listeners.AppUtils;
import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.customersupport.CollectionReportActivity;

public final class PinAddCallback implements ApiCallback<Object> {
    public final CollectionReportActivity activity;

    public PinAddCallback(CollectionReportActivity activity) {
        this.activity = activity;
    }

    @Override public void onResponse(ApiResponse2<Object> response) {
        CollectionReportActivity a = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared first, so if toJson throws, responseBody is left empty rather than holding
            // the previous reply.
            a.responseBody = "";
            a.responseBody = RestClient.createGson().toJson(response.body);
            // Only the exact string "1" counts as success; any exception here is caught and
            // printed, leaving the dialogs as they were after the wait dialog closed.
            if(DashboardHelper.getJsonString("Action", a.responseBody).equals("1")) {
                if(a.rechargePopup != null && a.rechargePopup.isShowing()) a.rechargePopup.dismiss();
                a.errorMessage = DashboardHelper.getJsonString("message", a.responseBody);
                // The reload runs only after errorMessage is set, so it can see the latest server
                // message.
                a.loadReport();
            } else {
                if(a.rechargePopup != null && a.rechargePopup.isShowing()) a.rechargePopup.dismiss();
                a.errorMessage = DashboardHelper.getJsonString("message", a.responseBody);
                a.showMessageDialog();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * On a transport failure, the info dialog and the filter sheet are closed.
     */
    @Override public void onFailure(Throwable t) {
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(activity.filterDialog);
    }
}
