/*
 * Fills the spin report screen from a Retrofit reply. The body is turned back into JSON, stored on
 * the activity and read in two passes. The first pass checks "Action" for a server error ("0") or
 * a forced reset ("5"). The second turns each element of "data" into an ordered map in reportRows,
 * rebuilds the table, and appends any rows to the recycler adapter one by one, followed by a
 * loading item that supports paging. An empty page sets the end flags instead of adding rows.
 */
package app.spin.listeners;

import android.util.Log;
import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import com.ixdenia.Common.RestClient;
import com.ixdenia.spin.SpinReportActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class ReportCallback implements Callback<Object> {
    public final SpinReportActivity activity;
    public ReportCallback(SpinReportActivity activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        String string = RestClient.createGson().toJson(response.body());
        SpinReportActivity a = activity;
        a.responseJson = string;
        // reportRows is replaced on every reply, so it holds only the current page, while
        // adapter.items accumulates rows across replies.
        a.reportRows = new ArrayList<>();
        Log.d("upireport", new StringBuilder("").append(a.responseJson).toString());

        // This first pass only sets errorMessage or restarts the app. An exception here is printed
        // and ignored so that the data pass below still runs.
        try {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(a.responseJson);
            if(jsonObject.has("Action"))
            {
                if(jsonObject.getString("Action").equals("0"))
                    a.errorMessage = DashboardHelper.getJsonString("message", a.responseJson);
                else if(jsonObject.getString("Action").equals("5")) {
                    a.errorMessage = DashboardHelper.getJsonString("message", a.responseJson);
                    new DashboardHelper(a);

                    DashboardHelper.resetAndRestartApp(a.errorMessage);
                }
            }
        } catch (Exception ex) { ex.printStackTrace(); }

        try {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(a.responseJson);
            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", a.responseJson);
            // ReportMapTypeToken makes Gson build a LinkedHashMap, which keeps each row's fields
            // in the order the server sent them.
            LinkedHashMap rowData = new LinkedHashMap();
            if(jsonArray != null && jsonArray.length() > 0)
            {
                a.recyclerView.setVisibility(View.VISIBLE);
                a.noDataText.setVisibility(View.GONE);
                for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                    JsonObjectWrapper eachObj = DashboardHelper.getJsonObjectAt(jsonArray, i2);
                    rowData = (LinkedHashMap) RestClient.createGson().fromJson(eachObj.toString(), new ReportMapTypeToken().getType());
                    a.reportRows.add(rowData);
                }
            } else {
                // With no rows, both flags are set to true and the loading item is removed.
                // Whether the list or the no-data text shows depends on whether earlier replies
                // already filled the adapter.
                a.endReached = true;
                a.loadingMore = true;
                a.adapter.removeLoadingItem();
                boolean noRows = a.adapter.items.isEmpty();
                a.recyclerView.setVisibility(noRows ? View.GONE : View.VISIBLE);
                a.noDataText.setVisibility(noRows ? View.VISIBLE : View.GONE);
                // A reply without "message" throws here and jumps to the catch, which only
                // dismisses the progress dialog.
                a.errorMessage = jsonObject.getString("message");
            }
            a.progressDialog.dismiss();

            // The table is cleared and its header and rows are rebuilt on every reply, before the
            // recycler update below.
            a.dayTable.removeAllViews();
            a.buildHeaderRow();
            a.populateTableRows();

            if(a.reportRows != null && a.reportRows.size() > 0) {
                // Both branches hide the table views, show the recycler, clear the paging flags
                // and append the page; they differ only in the order of the visibility calls. For
                // example, 3 new rows added to an adapter that holds 10 rows once the loading item
                // is gone send insert notices for positions 10, 11 and 12.
                if (PrefsStore.getText("clickaction").equals("table")) {
                    a.tableLayout.setVisibility(View.GONE);
                    a.tableScroll.setVisibility(View.GONE);
                    a.recyclerView.setVisibility(View.VISIBLE);
                    a.adapter.removeLoadingItem();
                    a.loadingMore = false;
                    a.endReached = false;
                    ReportAdapter rpt = a.adapter;
                    for (HashMap<String, String> st1 : a.reportRows) {
                        rpt.items.add(st1);
                        rpt.notifyItemInserted(rpt.items.size() - 1);
                    }
                } else {
                    a.recyclerView.setVisibility(View.VISIBLE);
                    a.tableScroll.setVisibility(View.GONE);
                    a.tableLayout.setVisibility(View.GONE);
                    a.recyclerView.setVisibility(View.VISIBLE);
                    a.adapter.removeLoadingItem();
                    a.loadingMore = false;
                    a.endReached = false;
                    ReportAdapter rpt = a.adapter;
                    for (HashMap<String, String> st1 : a.reportRows) {
                        rpt.items.add(st1);
                        rpt.notifyItemInserted(rpt.items.size() - 1);
                    }
                }
                // The loading item is appended after the page so that it sits last in the list.
                a.adapter.addLoadingItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
            a.progressDialog.dismiss();
        }
    }

    /**
     * On failure the progress dialog is closed and the generic error is shown.
     */
    @Override public void onFailure(Call<Object> call, Throwable t) {
        SpinReportActivity.hideProgressDialog(activity);
        activity.showError();
    }
}
