/*
 * Handles the response to a SchemeDistributorReport submission. The progress dialog closes before
 * parsing, so it closes on every outcome. The "Action" value then decides the result. "0" shows
 * the error dialog with the server message, and "5" resets and restarts the app with it. "1" shows
 * a success dialog whose Ok button carries a RefreshListener for the report.
 */
package app.scheme;

import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeDistributorReport;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;

public final class SchemeDistributorResponseCallback implements retrofit2.Callback<Object> {
    public final SchemeDistributorReport report;

    public SchemeDistributorResponseCallback(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        SchemeDistributorReport.dismissProgress(this.report);

        this.report.responseJson = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(this.report.responseJson);
            // With no "Action" key, or a value other than the three handled below, nothing more
            // happens and no dialog shows.
            if (!jsonObjectWrapper.has("Action")) {
                return;
            }
            if (jsonObjectWrapper.getString("Action").equals("0")) {
                this.report.errorMessage = DashboardHelper.getJsonString("message", this.report.responseJson);
                this.report.showErrorDialog();
                return;
            }
            if (jsonObjectWrapper.getString("Action").equals("5")) {
                this.report.errorMessage = DashboardHelper.getJsonString("message", this.report.responseJson);
                DashboardHelper helper = new DashboardHelper(this.report);
                DashboardHelper.resetAndRestartApp(this.report.errorMessage);
                return;
            }
            if (jsonObjectWrapper.getString("Action").equals("1")) {
                this.report.errorMessage = DashboardHelper.getJsonString("message", this.report.responseJson);
                DialogManager.getInstance().showSuccess(this.report, this.report.errorMessage, "", "Ok", new RefreshListener(this.report));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        SchemeDistributorReport.dismissProgress(this.report);
        this.report.showErrorDialog();
    }
}
