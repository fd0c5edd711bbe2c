/*
 * Handles a status reply for the separate-investment screen. It closes the progress dialog, stores
 * the response as JSON text and reads its status. On "Success" it closes the bottom sheet and
 * shows the message through showErrorDialog. Any other status leaves the sheet open and shows the
 * message through showErrorSheet.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import listeners.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SeparateStatusCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public SeparateStatusCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("status", activity.responseJson);
            // The match is exact and case-sensitive, so "success" in lower case takes the other
            // branch.
            if (status.equals("Success")) {
                activity.bottomSheetDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorDialog();
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseJson);
                activity.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On network failure only the sheet is closed, through AppUtils.dismissSheet. Exceptions
        // in onResponse are only printed.
        AppUtils.dismissSheet(activity.bottomSheetDialog);
    }
}
