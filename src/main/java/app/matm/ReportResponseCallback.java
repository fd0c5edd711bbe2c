/*
 * Turns a report reply into rows for Matmreport. It first checks "Action": "0" stores the message
 * and shows the error dialog, while "5" stores the message and resets and restarts the app through
 * DashboardHelper; both stop processing. Otherwise, each element of the "data" array becomes an
 * ordered map in reportRows and the table is rebuilt. The rows are then shown either as a table
 * or, for any other clickaction setting, appended to the recycler adapter followed by an empty
 * footer row. Network failure dismisses progress and shows the error dialog.
 */
package app.matm;

import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.ReportAdapter2;
import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.Matmreport;

import logging.DebugLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import json.JsonObjectWrapper;

public final class ReportResponseCallback implements Callback<Object> {
    public final Matmreport report;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        Matmreport report = this.report;
        Matmreport.dismissProgress(report);
        report.responseJson = RestClient.createGson().toJson(response.body());
        DebugLog.appendAndLog(new StringBuilder(""), report.responseJson, "upireport");

        try {
            JsonObjectWrapper json = new JsonObjectWrapper(report.responseJson);
            if (json.has("Action")) {
                String action = json.getString("Action");
                if (action.equals("0")) {
                    report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);
                    report.showErrorDialog();
                    return;
                }

                if (action.equals("5")) {
                    report.errorMessage = DashboardHelper.getJsonString("message", report.responseJson);
                    new DashboardHelper(report);
                    DashboardHelper.resetAndRestartApp(report.errorMessage);
                    return;
                }
            }
        } catch (Exception e) {
            // A reply that fails this check still falls through to the row parsing below, which
            // reads "data" from the same text.
            e.printStackTrace();
        }

        try {
            new JsonObjectWrapper(report.responseJson);
            report.reportRows = new ArrayList<>();
            json.JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", report.responseJson);
            new LinkedHashMap<>();
            if (data != null && data.g() > 0) {
                report.recyclerView.setVisibility(View.VISIBLE);
                report.noDataView.setVisibility(View.GONE);

                // Each index below data.g() is read as an object, turned back into text and parsed
                // by Gson into a LinkedHashMap, so each row keeps its keys in the order the reply
                // gave them.
                for(int index = 0; index < data.g(); ++index) {
                    json.JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(data, index);
                    LinkedHashMap row = (LinkedHashMap)RestClient.createGson().fromJson(item.toString(), (new ReportMapTypeToken()).getType());
                    report.reportRows.add(row);
                }
            } else {
                report.recyclerView.setVisibility(View.VISIBLE);
                report.noDataView.setVisibility(View.GONE);
            }

            report.progressDialog.dismiss();
            report.daysalestable.removeAllViews();
            report.buildHeaderRow();
            report.fillTableRows();
            // Only reached with at least one row; an empty page leaves the views as set above.
            if (report.reportRows != null && report.reportRows.size() > 0) {
                // A stored clickaction of "table" shows the table layout and its scroll view; any
                // other value uses the recycler list.
                if (PrefsStore.getText("clickaction").equals("table")) {
                    report.tableLayout.setVisibility(View.VISIBLE);
                    report.horizontalScroll.setVisibility(View.VISIBLE);
                    report.recyclerView.setVisibility(View.GONE);
                } else {
                    report.recyclerView.setVisibility(View.VISIBLE);
                    report.horizontalScroll.setVisibility(View.GONE);
                    report.tableLayout.setVisibility(View.GONE);
                    report.recyclerView.setVisibility(View.VISIBLE);
                    ReportAdapter2 adapter = report.reportAdapter;
                    adapter.hasMore = false;
                    ArrayList<HashMap<String, String>> items = adapter.items;
                    int lastIndex = items.size() - 1;
                    // An empty map at the end of items is the footer from the previous page; it is
                    // removed first so the new rows and the new footer follow in order.
                    if ((HashMap)items.get(lastIndex) != null && items.get(lastIndex).isEmpty()) {
                        items.remove(lastIndex);
                        adapter.notifyItemRemoved(lastIndex);
                    }

                    report.loading = false;
                    report.isLastPage = false;
                    Iterator<HashMap<String, String>> rowIterator = report.reportRows.iterator();

                    while(rowIterator.hasNext()) {
                        HashMap<String, String> row = rowIterator.next();
                        items.add(row);
                        // Each row is announced with its own insert at the current last index; for
                        // example, with 10 items already present and no footer, the first new row
                        // is reported at position 10.
                        adapter.notifyItemInserted(items.size() - 1);
                    }

                    // An empty row at the end serves as the "load more" footer
                    adapter.hasMore = true;
                    items.add(new HashMap<>());
                    adapter.notifyItemInserted(items.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure in parsing or display, the progress dialog is still dismissed, but no
            // error is shown.
            report.progressDialog.dismiss();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        Matmreport report = this.report;
        Matmreport.dismissProgress(report);
        report.showErrorDialog();
    }

    public ReportResponseCallback(Matmreport report) {
        this.report = report;
    }

}
