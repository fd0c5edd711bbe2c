/*
 * Handles a page of payment gateway history. Each object in the reply's "data" array becomes an
 * ordered map appended to activity.items. When items is empty, the reply's message goes to the
 * error dialog; otherwise the rows are pushed into the adapter, followed by a fresh empty-map
 * footer. The table is then rebuilt, and the "clickaction" preference picks the table or the list
 * view.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentGatewayHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

import app.ui3.PaymentReportAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AlertHelper;
import utils.JsonUtils;
import app.prefs.PrefsStore;
import android.view.View;

public final class PaymentHistoryCallback implements Callback<Object> {
    public final PaymentGatewayHistoryActivity activity;

    public PaymentHistoryCallback(PaymentGatewayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        LinkedHashMap jsonMap;
        AlertHelper.getInstance().dismiss();
        PaymentGatewayHistoryActivity activity = this.activity;
        // Both the alert and the activity's progress are closed before parsing, so they close even
        // when parsing fails.
        PaymentGatewayHistoryActivity.dismissProgress(activity);
        activity.response = RestClient.createGson().toJson(response.body());
        JsonUtils.getJsonString("Action", activity.response);
        activity.message = JsonUtils.getJsonString("message", activity.response);
        try {
            JsonObjectWrapper rootJson = new JsonObjectWrapper(activity.response);
            JsonArrayWrapper jsonArray = rootJson.getJSONArray("data");
            LinkedHashMap optJson = new LinkedHashMap();
            if (jsonArray.length() > 0) {
                int i = 0;
                while (i < jsonArray.length()) {
                    JsonObjectWrapper itemJson = JsonUtils.getJsonObjectAt(jsonArray, i);
                    // PaymentHistoryTypeToken yields a LinkedHashMap, so each row keeps the key
                    // order of its JSON object.
                    jsonMap = (LinkedHashMap) RestClient.createGson().fromJson(itemJson.toString(), new PaymentHistoryTypeToken().getType());
                    // Rows are appended to activity.items, which this callback does not clear.
                    activity.items.add(jsonMap);
                    i++;
                }
            }
            activity.progressDialog.dismiss();
            ArrayList<HashMap<String, String>> items = activity.items;
            if (items == null || items.size() <= 0) {
                activity.noDataView.setVisibility(View.GONE);
                activity.message = rootJson.getString("message");
                activity.showErrorDialog();
            } else {
                activity.noDataView.setVisibility(View.GONE);
                PaymentReportAdapter adapter1 = activity.adapter;
                adapter1.loading = false;
                int lastIndex = adapter1.items.size() - 1;
                // An empty map at the end of the adapter is the loading footer from an earlier
                // page and is removed before new rows go in; e.g. 3 rows plus a footer gives size
                // 4, lastIndex 3, and index 3 is removed.
                if (lastIndex >= 0 && adapter1.items.get(lastIndex) != null && adapter1.items.get(lastIndex).isEmpty()) {
                    adapter1.items.remove(lastIndex);
                    adapter1.notifyItemRemoved(lastIndex);
                }
                activity.loadingMore = false;
                activity.endReached = false;
                PaymentReportAdapter adapter = activity.adapter;
                adapter.getClass();
                for (HashMap<String, String> newItem : items) {
                    adapter.items.add(newItem);
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                }
                adapter.loading = true;
                // This empty map becomes the footer that the check at the top of this branch
                // removes on the next reply.
                HashMap<String, String> footer = new HashMap<>();
                adapter.items.add(footer);
                adapter.notifyItemInserted(adapter.items.size() - 1);
            }
            activity.tableLayout.removeAllViews();
            activity.buildHeaderRow();
            activity.buildDataRows();
            activity.prefs.getClass();
            // Only the exact text "table" selects the table view; any other value shows the
            // RecyclerView.
            if (PrefsStore.getText("clickaction").equals("table")) {
                activity.tableContainer.setVisibility(View.VISIBLE);
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
                return;
            }
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.GONE);
            activity.tableContainer.setVisibility(View.GONE);
        } catch (JSONException e) {
            // On a JSON error only the progress dialog is closed; the table rebuild and view
            // switching are skipped.
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        PaymentGatewayHistoryActivity activity = this.activity;
        // The error dialog shows whatever message the activity already holds.
        PaymentGatewayHistoryActivity.dismissProgress(activity);
        activity.showErrorDialog();
    }
}
