/*
 * Handles the reply to the report request sent by Matmreport.fetchReport. onResponse turns the
 * body back into a JSON string and checks an Action code, which may show an error message or
 * trigger an app reset. It then decodes the data array into reportRows and rebuilds the table. For
 * a non-empty list it also installs a new adapter and scroll listeners, one of them a
 * LoadMoreScrollListener that points back to this callback. onFailure closes the progress dialog
 * and shows the error dialog.
 */
package com.ixdenia.matm;

import android.view.View;

import com.ixdenia.Common.RestClient;

import app.matm.ReportScrollListener;
import app.ui3.ReportAdapter2;

import helpers.DebugLog;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback<Object> {
    public final Matmreport report;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        Matmreport.dismissProgress(this.report);
        // The body arrives as an untyped object and is turned back into a JSON string that the
        // JSON wrapper and the DashboardHelper lookups read; the string is also kept on the
        // activity.
        this.report.responseJson = RestClient.createGson().toJson(response.body());
        DebugLog.log(new StringBuilder(""), this.report.responseJson, "upireport");
        try {
            JsonObjectWrapper mainObject = new JsonObjectWrapper(this.report.responseJson);
            // Action 0 shows the message in the error dialog and Action 5 passes it to
            // DashboardHelper.resetAndRestartApp; any other value, or a missing Action key, skips
            // both. The data handling below runs in every case.
            if (mainObject.has("Action")) {
                if (mainObject.getString("Action").equals("0")) {
                    this.report.errorMessage = DashboardHelper.getJsonString("message", this.report.responseJson);
                    this.report.showErrorDialog();
                } else if (mainObject.getString("Action").equals("5")) {
                    this.report.errorMessage = DashboardHelper.getJsonString("message", this.report.responseJson);
                    new DashboardHelper(this.report);
                    DashboardHelper.resetAndRestartApp(this.report.errorMessage);

                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            new JsonObjectWrapper(this.report.responseJson);
            // reportRows is replaced before parsing, so a reply without a data array leaves an
            // empty list and shows the no-data text.
            this.report.reportRows = new ArrayList<>();
            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", this.report.responseJson);
            new LinkedHashMap<>();
            if (jsonArray == null || jsonArray.length() <= 0) {
                this.report.recyclerView.setVisibility(View.VISIBLE);
                this.report.noDataView.setVisibility(View.VISIBLE);
            } else {
                this.report.recyclerView.setVisibility(View.VISIBLE);
                this.report.noDataView.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JsonObjectWrapper jsonObject2 = DashboardHelper.getJsonObjectAt(jsonArray, i);
                    // Each element is decoded into a LinkedHashMap, so the row keeps the key order
                    // of its JSON object, and that order becomes the column order of the table.
                    LinkedHashMap typeToken2 = (LinkedHashMap) RestClient.createGson().fromJson(jsonObject2.toString(), new ReportRowsTypeToken().getType());
                    report.reportRows.add(typeToken2);
                }
            }
            this.report.progressDialog.dismiss();
            // The table is cleared and then rebuilt, header first and rows after, in both display
            // modes.
            this.report.daysalestable.removeAllViews();
            this.report.buildHeaderRow();
            this.report.fillTableRows();
            if (!(this.report.reportRows == null || this.report.reportRows.size() <= 0)) {
                // The mode is read here through PrefsStore.getText, rather than through the
                // activity's preferences object that the request builder uses.
                if (!PrefsStore.getText("clickaction").equals("table")) {
                    this.report.recyclerView.setVisibility(View.VISIBLE);
                    this.report.horizontalScroll.setVisibility(View.GONE);
                    this.report.tableLayout.setVisibility(View.GONE);
                    this.report.recyclerView.setVisibility(View.VISIBLE);
                    this.report.reportAdapter = new ReportAdapter2(this.report, this.report.reportRows);
                    this.report.recyclerView.setAdapter(this.report.reportAdapter);
                    this.report.recyclerView.setLayoutManager(this.report.layoutManager);
                    // Clearing first removes the listeners added by fetchReport and by earlier
                    // replies, so only this new pair stays attached.
                    this.report.recyclerView.clearOnScrollListeners();
                    this.report.recyclerView.addOnScrollListener(new ReportScrollListener(this.report));
                    this.report.recyclerView.addOnScrollListener(new LoadMoreScrollListener(ResponseCallback.this, this.report.layoutManager));
                } else {
                    this.report.tableLayout.setVisibility(View.VISIBLE);
                    this.report.horizontalScroll.setVisibility(View.VISIBLE);
                    this.report.recyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception exception3) {
            exception3.printStackTrace();
            this.report.progressDialog.dismiss();
        }
    }


    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // The dialog shows whatever errorMessage holds, so a message from an earlier Action 0
        // reply can appear again; only a null or empty value gives the generic text.
        Matmreport.dismissProgress(this.report);
        this.report.showErrorDialog();
    }

    public ResponseCallback(Matmreport matmreport) {
        this.report = matmreport;
    }

}
