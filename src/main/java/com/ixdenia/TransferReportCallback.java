/*
 * Retrofit callback for one transfer report request, writing its results into the
 * StockTransferHistoryActivity given to the constructor. On failure it dismisses the progress
 * dialog and shows the error dialog. On a response it re-serializes the body to JSON, raises
 * session or error dialogs from the "Action" field, turns the "data" array into a list of ordered
 * maps, rebuilds the table, and installs a fresh adapter and scroll listeners. Each empty or
 * no-data case shows the no-data view instead.
 */
package com.ixdenia;

import android.view.View;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;

import app.listeners.StockHistoryScrollListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.TransferReportAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferReportCallback implements Callback<Object> {
    public final StockTransferHistoryActivity outer;

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        StockTransferHistoryActivity activity = outer;
        activity.progressDialog.dismiss();
        activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Both the shared DialogManager dialog and the activity's progress dialog are dismissed
        // before parsing, so neither stays up when parsing fails.
        DialogManager.getInstance().dismiss();
        StockTransferHistoryActivity activity = outer;
        activity.progressDialog.dismiss();

        // A new list replaces the previous rows, so the adapter built below holds only this
        // response's rows.
        activity.reportRows = new ArrayList<>();
        // The body arrives as a Gson-built object; turning it back into a string lets the JSON
        // wrapper parse it and keeps the text in responseBody.
        activity.responseBody = RestClient.createGson().toJson(response.body());
        DashboardHelper.getJsonString("Action", activity.responseBody);

        try {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.responseBody);
            if (jsonObject.has("Action")) {
                // Action "5" and "0" only raise dialogs; processing continues to the data check,
                // so rows can still be shown behind the dialog.
                if (jsonObject.getString("Action").equals("5")) {
                    activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                    activity.showSessionExpiredDialog();
                }

                if (jsonObject.getString("Action").equals("0")) {
                    activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                    activity.showErrorDialog();
                }
            }

            // An exact match on this text, with its two spaces, shows the no-data view and stops.
            if (jsonObject.getString("data").equals("No data  Found")) {
                activity.horizontalScroll.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.tableContainer.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.VISIBLE);
                return;
            }


            JsonArrayWrapper printObject = jsonObject.getJsonArray("data");
            LinkedHashMap reportData = new LinkedHashMap<>();

            if (printObject.length() > 0) {
                for (int i = 0; i < printObject.length(); i++) {
                    // Each element is parsed by Gson into a LinkedHashMap through the type token,
                    // keeping the server's key order; an array of three objects gives three maps
                    // in reportRows.
                    JsonObjectWrapper jsonObject1 = DashboardHelper.getJsonObjectAt(printObject, i);
                    reportData = (LinkedHashMap) RestClient.createGson().fromJson(jsonObject1.toString(),
                            new LinkedHashMapTypeToken().getType());
                    activity.reportRows.add(reportData);
                }

            }


            if (printObject.length() <= 0) {
                activity.horizontalScroll.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.tableContainer.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.VISIBLE);
            }

            // An empty data array leaves reportRows empty, so this check returns after the no-data
            // view is shown.
            if (activity.reportRows == null || activity.reportRows.size() <= 0) {
                activity.horizontalScroll.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.tableContainer.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.VISIBLE);
                return;
            }

            // Clearing, then the header, then the rows keeps exactly one header on top; a failure
            // while building the table is printed and the list setup below still runs.
            try {
                activity.dayTable.removeAllViews();
                activity.addHeaderRow();
                activity.populateTableRows();
            } catch (Exception e) {
                e.printStackTrace();
            }

            View tableViewLayout;

            // Same choice as in onCreate: the table container and its scroll view show for
            // "table", otherwise the RecyclerView does.
            if (PrefsStore.getText("clickaction").equals("table")) {
                activity.tableContainer.setVisibility(View.VISIBLE);
                activity.horizontalScroll.setVisibility(View.VISIBLE);
                tableViewLayout = activity.recyclerView;
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.horizontalScroll.setVisibility(View.GONE);
                tableViewLayout = activity.tableContainer;
            }

            tableViewLayout.setVisibility(View.GONE);
            activity.noDataText.setVisibility(View.GONE);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            // A new adapter and a new pagination listener are attached on every successful
            // response; earlier scroll listeners are cleared first so only one remains, beside
            // the fab's scroll listener, which is added again.
            activity.reportAdapter = new TransferReportAdapter(activity.reportRows, activity.getApplicationContext());
            activity.recyclerView.setAdapter(activity.reportAdapter);
            activity.recyclerView.clearOnScrollListeners();
            activity.recyclerView.addOnScrollListener(new StockHistoryScrollListener(activity));
            activity.recyclerView.addOnScrollListener(new ReportPaginationListener(this, activity.layoutManager));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TransferReportCallback(StockTransferHistoryActivity activity) {
        outer = activity;
    }
}
