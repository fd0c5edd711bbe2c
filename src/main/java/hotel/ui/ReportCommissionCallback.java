package hotel.ui;

import app.api.ApiCallback;
import app.api.ApiResponse2;
import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.hotelpackage.HotelReportActivity;

/**
 * Handles the hotel commission reply of HotelReportActivity: Action "1" shows the server message
 * as a success dialog whose OK reloads the report, any other code shows it through the activity's
 * message dialog. The wait dialog is dismissed on every outcome.
 */
public final class ReportCommissionCallback implements ApiCallback<Object> {
    public final HotelReportActivity activity;

    public ReportCommissionCallback(HotelReportActivity activity) {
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
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body);
            activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
            if (DashboardHelper.getJsonString("Action", activity.responseBody).equals("1")) {
                DialogManager.getInstance().showSuccess(activity, "", activity.errorMessage, "Ok", new RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        DialogManager.getInstance().dismissError();
                        activity.loadReport();
                    }
                });
            } else {
                activity.showProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
