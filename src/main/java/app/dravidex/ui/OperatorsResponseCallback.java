/*
 * Handles the operator list reply for the transaction report. It serialises the body into
 * responseJson and reacts to an "Action" of "0" (error) or "5" (reset) without stopping. It then
 * parses the "operator" array into report.reportRows and shares that list as SessionStore's
 * detailList. Each entry's "network" is appended to report.networkNames, then the progress dialog
 * is dismissed and loadTransactions runs. Any exception outside the inner try shows the report's
 * error dialog instead.
 */
package app.dravidex.ui;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.lapu.LapTransactionReport;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OperatorsResponseCallback implements Callback<Object> {

    public final LapTransactionReport report;

    public OperatorsResponseCallback(LapTransactionReport report) {
        this.report = report;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        LapTransactionReport report = this.report;
        try {
            report.responseJson = "";
            report.responseJson = RestClient.createGson().toJson(response.body());
            // The Action check has its own try, so a reply without a readable Action still goes on
            // to the operator parsing below.
            try {
                JsonObjectWrapper responseObj = new JsonObjectWrapper(report.responseJson);
                // A missing Action, or one other than "0" and "5", skips straight to parsing.
                if (responseObj.has("Action")) {
                    if (responseObj.getString("Action").equals("0")) {
                        report.message = DashboardHelper.getJsonString("message", report.responseJson);
                        DashboardHelper.showError(report.message);
                    } else if (responseObj.getString("Action").equals("5")) {
                        report.message = DashboardHelper.getJsonString("message", report.responseJson);
                        DashboardHelper.resetAndRestartApp(report.message);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // A fresh list replaces any earlier rows before parsing starts.
            report.reportRows = new ArrayList<>();
            JsonArrayWrapper responseArray = DashboardHelper.getJsonArrayFromString("operator", report.responseJson);
            new HashMap();
            for (int i = 0; i < responseArray.length(); i++) {
                JsonObjectWrapper eachObj = DashboardHelper.getJsonObjectAt(responseArray, i);
                // Each element is turned back into a string and parsed with OperatorTypeToken into
                // a map keyed by the JSON field names.
                HashMap<String, String> item = (HashMap) RestClient.createGson().fromJson(eachObj.toString(), new OperatorTypeToken().getType());
                report.reportRows.add(item);
            }
            // From here detailList and reportRows are the same list object, which
            // OperatorItemSelectListener indexes by position.
            SessionStore.getInstance().detailList = report.reportRows;
            if (SessionStore.getInstance().detailList != null && SessionStore.getInstance().detailList.size() > 0) {
                for (int i2 = 0; i2 < SessionStore.getInstance().detailList.size(); i2++) {
                    // Names are appended in detailList order, so position i in networkNames
                    // matches entry i in detailList when networkNames starts empty.
                    report.networkNames.add(SessionStore.getInstance().detailList.get(i2).get("network"));
                }
            }
            DialogManager.getInstance().dismissInfo();
            // loadTransactions runs only after operators are stored, so it is skipped on any
            // earlier exception.
            report.loadTransactions();
        } catch (Exception ex2) {
            // An exception here dismisses the progress dialog and shows the error dialog;
            // loadTransactions is not called.
            ex2.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            report.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        report.showErrorDialog();
    }
}
