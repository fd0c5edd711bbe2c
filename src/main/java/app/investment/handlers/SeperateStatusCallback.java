/*
 * Handles replies to requests sent from InvestmentSeperateActivity, such as the rename in
 * EditNameClickListener. After closing the progress dialog, it stores the Gson-serialized body and
 * reads "status". On "Success" it closes the bottom sheet and shows the message through
 * showErrorDialog; otherwise it shows the error sheet.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SeperateStatusCallback implements Callback<Object> {

    public final InvestmentSeperateActivity activity;

    public SeperateStatusCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity a = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            a.responseJson = "";
            a.responseJson = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("status", a.responseJson);
            if (status.equals("Success")) {
                a.bottomSheetDialog.dismiss();
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                a.showErrorDialog();
            } else {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                a.showErrorSheet();
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the screen stays as it was after the progress dialog
            // closed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On network failure the bottom sheet is closed through AppUtils.dismissSheet and no
        // message is shown.
        AppUtils.dismissSheet(activity.bottomSheetDialog);
    }
}
