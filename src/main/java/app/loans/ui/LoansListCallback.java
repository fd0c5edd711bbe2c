/*
 * Handles the loans list reply by turning each object in its data array into a map and showing the
 * maps in a new SloansReportAdapter on the activity's recycler view. Before parsing, it stores the
 * reply JSON in pendingTitle, resets activity.list and closes the progress dialog. An absent or
 * empty data array hides the list and shows the no-data text. On failure, it closes progress
 * through LoansActivity.dismissProgress and shows the activity's result dialog.
 */
package app.loans.ui;

import android.view.View;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.LoansActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class LoansListCallback implements Callback<Object> {

    public final LoansActivity activity;

    public LoansListCallback(LoansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The body is turned back into a JSON string so the DashboardHelper lookups can read its
        // fields by name.
        activity.pendingTitle = RestClient.createGson().toJson(response.body());
        activity.pendingUrl = "";
        // A fresh list is made for each reply, so rows from an earlier reply are dropped.
        activity.list = new ArrayList<>();
        activity.progressDialog.dismiss();

        JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", activity.pendingTitle);

        if (dataArray != null && dataArray.length() > 0) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.noDataText.setVisibility(View.GONE);

            LinkedHashMap<String, Object> rawData = new LinkedHashMap<>();

            for (int i = 0; i < dataArray.length(); i++) {
                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(dataArray, i);
                // Each element is written out as text and parsed again into a LinkedHashMap, which
                // keeps its key order; since that is a HashMap, the raw cast lets it join the
                // list.
                rawData = RestClient.createGson().fromJson(jsonObject.toString(), new LoansListTypeToken().getType());
                activity.list.add((java.util.HashMap) rawData);
            }

            // A new adapter is created for each reply, replacing the one the recycler view held
            // before.
            activity.adapter = new SloansReportAdapter(activity.list, activity);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        } else if (dataArray == null || dataArray.length() == 0) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.noDataText.setVisibility(View.VISIBLE);
        } else {
            if (!activity.pendingUrl.equals("1")) {
                if (activity.pendingUrl.equals("0")) {
                    activity.errorMessage = DashboardHelper.getJsonString("message", activity.pendingTitle);
                    activity.progressDialog.dismiss();
                    activity.showResultDialog();
                } else if (activity.pendingUrl.equals("5")) {
                    activity.errorMessage = DashboardHelper.getJsonString("message", activity.pendingTitle);
                    activity.progressDialog.dismiss();
                    DashboardHelper.resetAndRestartApp(activity.errorMessage);
                } else {
                    activity.progressDialog.dismiss();
                }
                activity.noDataText.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // errorMessage is not set on this path before the result dialog is shown.
        LoansActivity.dismissProgress(activity);
        activity.showResultDialog();
    }
}
