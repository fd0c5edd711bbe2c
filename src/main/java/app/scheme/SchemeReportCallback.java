/*
 * Processes a page of the scheme report: the body is turned into a JSON string, an Action of 0
 * records the server message and 5 triggers the app reset-and-restart, and then the data array is
 * converted row by row into maps. New rows are appended to the adapter ahead of a trailing empty
 * map that marks the loading footer, while an empty page removes that footer and keeps the
 * message. A network failure closes progress and shows the error dialog.
 */
package app.scheme;

import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.SchemeReportAdapter;
import app.util.DebugLog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeDistributorReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchemeReportCallback implements Callback<Object> {
    public final SchemeDistributorReport report;

    public SchemeReportCallback(SchemeDistributorReport report){ this.report = report; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        Object obj = response.body();
        report.responseJson = RestClient.createGson().toJson(obj);
        DebugLog.log(new StringBuilder(""), report.responseJson, "upireport");
        try {
            JsonObjectWrapper jObj = new JsonObjectWrapper(report.responseJson);
            if (jObj.has("Action")){
                if (jObj.getString("Action").equals("0")){
                    // Action 0 only stores the message; processing still goes on to the data block
                    // below.
                    report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);
                }else if (jObj.getString("Action").equals("5")){
                    report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);
                    new DashboardHelper(report);
                    DashboardHelper.resetAndRestartApp(report.errorMessage);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Parsing runs again in its own try, so a failure in the Action check above does not stop
        // the rows from being shown.
        try {
            JsonObjectWrapper resObj = new JsonObjectWrapper(report.responseJson);
            JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", report.responseJson);
            LinkedHashMap<String, Object> r1 = new LinkedHashMap<>();

            // rows is replaced, not appended to, so it holds only this page; the adapter keeps the
            // accumulated list.
            report.rows = new ArrayList<>();
            if (array != null && array.length() > 0 && !array.equals("No data")){
                report.historyRecycler.setVisibility(View.VISIBLE);
                report.emptyText.setVisibility(View.GONE);
                for (int i = 0; i < array.length(); i++) {
                    JsonObjectWrapper obj1 = DashboardHelper.getJsonObjectAt(array, i);
                    // The type from MapTypeToken keeps each row's fields in the order the server
                    // sent them.
                    LinkedHashMap result1 = (LinkedHashMap) RestClient.createGson().fromJson(obj1.toString(), new MapTypeToken().getType());
                    report.rows.add(result1);
                }
            }else {
                // For an empty page the footer entry is removed and the server message is kept.
                // An empty items list makes get(-1) throw, and the catch below then dismisses the
                // dialog.
                report.historyRecycler.setVisibility(View.VISIBLE);
                report.emptyText.setVisibility(View.GONE);
                report.reachedEnd = false;
                report.loadingMore = false;
                SchemeReportAdapter adapter = report.adapter;
                adapter.loadingMore = false;
                int last = adapter.data.size() - 1;
                if (adapter.data.get(last).isEmpty()) {
                    adapter.data.remove(last);
                    adapter.notifyItemRemoved(last);
                }
                report.errorMessage = resObj.getString("message");
            }
            // The dialog is closed here on both branches; if anything above throws, the catch
            // closes it instead.
            report.progressDialog.dismiss();
            // The table is rebuilt from scratch each time: old views are removed before
            // buildHeader and populateRows run.
            report.salesTable.removeAllViews();
            report.buildHeader();
            report.populateRows();
            if (report.rows != null && report.rows.size() > 0){
                SchemeReportAdapter adapter = report.adapter;
                adapter.loadingMore = false;
                int last = adapter.data.size() - 1;
                // Only the footer (an empty map) is removed; the first page leaves none.
                if (adapter.data.get(last).isEmpty()) {
                    adapter.data.remove(last);
                    adapter.notifyItemRemoved(last);
                }
                report.loadingMore = false;
                report.reachedEnd = false;
                // Worked example: with 3 rows plus the footer (4 items) and a page of 2, the
                // footer is removed leaving 3, the new rows make 5, and the new footer makes 6.
                for (HashMap<String, String> row : report.rows) {
                    adapter.data.add(row);
                    adapter.notifyItemInserted(adapter.data.size() - 1);
                }
                // an empty map at the end stands for the loading footer
                adapter.loadingMore = true;
                HashMap<String, String> footer = new HashMap<>();
                adapter.data.add(footer);
                adapter.notifyItemInserted(adapter.data.size() - 1);
                // Both branches hide the table views; the recycler is set visible again just below
                // in either case.
                if (PrefsStore.getText("clickaction").equals("table")){
                    report.tableContainer.setVisibility(View.GONE);
                    report.tableScroll.setVisibility(View.GONE);
                }else {
                    report.historyRecycler.setVisibility(View.VISIBLE);
                    report.tableScroll.setVisibility(View.GONE);
                    report.tableContainer.setVisibility(View.GONE);
                }

                report.historyRecycler.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
            // Any parse or view error still ends with the progress dialog closed, so it does not
            // stay open.
            report.progressDialog.dismiss();
        }
    }

    @Override public void onFailure(Call<Object> call, Throwable t) {
        // On network failure the static helper closes progress before the error dialog is shown.
        SchemeDistributorReport.dismissProgress(report);
        report.showErrorDialog();
    }
}
