/*
 * Handles the Secoundarybalance report response. The body is turned back into JSON with Gson, kept
 * in responseJson and read twice. The first read checks the "Action" code; a "5" resets and
 * restarts the app with the server message. The second read turns each object of the "data" array
 * into a map in a fresh reportItems list. The table is rebuilt from those items. The paged adapter
 * then gets the new rows plus one empty map as a trailing placeholder, with loading set. On
 * failure the progress dialog closes and an error dialog is shown.
 */
package app.scheme;

import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.Secoundarybalance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.logging.DebugLog;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.SecondaryBalanceAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public final class BalanceResponseCallback implements retrofit2.Callback<Object> {
    public final Secoundarybalance balance;

    public BalanceResponseCallback(Secoundarybalance balance) {
        this.balance = balance;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        this.balance.responseJson = RestClient.createGson().toJson(response.body());
        DebugLog.log(new StringBuilder(""), this.balance.responseJson, "upireport");

        // The Action check has its own try block, so a bad or missing code is only logged and the
        // data parsing below still runs.
        try {
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(this.balance.responseJson);
            if (jsonObjectWrapper.has("Action")) {
                if (jsonObjectWrapper.getString("Action").equals("0")) {
                    this.balance.errorMessage = DashboardHelper.getJsonString("message", this.balance.responseJson);
                } else if (jsonObjectWrapper.getString("Action").equals("5")) {
                    this.balance.errorMessage = DashboardHelper.getJsonString("message", this.balance.responseJson);
                    DashboardHelper helper = new DashboardHelper(this.balance);
                    DashboardHelper.resetAndRestartApp(this.balance.errorMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JsonObjectWrapper jsonObjectWrapper2 = new JsonObjectWrapper(this.balance.responseJson);
            JsonArrayWrapper jSONArray = DashboardHelper.getJsonArrayFromString("data", this.balance.responseJson);
            LinkedHashMap mapList = new LinkedHashMap<>();
            // reportItems is replaced, not appended to, so the table built below shows only this
            // page's rows.
            this.balance.reportItems = new ArrayList<>();
            int errorLength = 0;

            // With no rows, paging stops: isLastPage is set and isLoading cleared. The placeholder
            // is dropped, so the list ends on its last real row.
            if (jSONArray == null || jSONArray.length() <= 0 || jSONArray.equals("No data")) {
                this.balance.recyclerView.setVisibility(View.VISIBLE);
                this.balance.emptyText.setVisibility(View.GONE);
                this.balance.isLastPage = true;
                this.balance.isLoading = false;
                SecondaryBalanceAdapter adapter = this.balance.adapter;
                adapter.loading = false;
                int removeIndex = adapter.rows.size() - 1;
                // Only an empty map counts as the placeholder; a real last row stays in place and
                // nothing is notified.
                HashMap<String, String> removeItem = adapter.rows.get(removeIndex).isEmpty() ? adapter.rows.remove(removeIndex) : null;
                if (removeItem != null) {
                    adapter.notifyItemRemoved(removeIndex);
                }
                this.balance.errorMessage = jsonObjectWrapper2.getString("message");
            } else {
                this.balance.recyclerView.setVisibility(View.VISIBLE);
                this.balance.emptyText.setVisibility(View.GONE);
                // Walks the array by index; for 3 elements it converts items 0, 1 and 2, then
                // stops when the counter reaches 3.
                while (true) {
                    int hasData = errorLength;
                    if (hasData >= jSONArray.length()) {
                        break;
                    }
                    JsonObjectWrapper jsonObjectWrapper3 = DashboardHelper.getJsonObjectAt(jSONArray, hasData);
                    // Each element passes through its string form into Gson with MapListTypeToken,
                    // so every row keeps the server's key order.
                    mapList = (LinkedHashMap) RestClient.createGson().fromJson(jsonObjectWrapper3.toString(), new MapListTypeToken().getType());
                    this.balance.reportItems.add(mapList);
                    errorLength = hasData + 1;
                }
            }
            // Runs for empty and non-empty pages alike: the dialog closes, and the table is
            // cleared and refilled from reportItems.
            this.balance.progressDialog.dismiss();
            this.balance.dataTable.removeAllViews();
            this.balance.buildHeaderRow();
            this.balance.fillTable();
            if (this.balance.reportItems != null && this.balance.reportItems.size() > 0) {
                SecondaryBalanceAdapter adapter2 = this.balance.adapter;
                adapter2.loading = false;
                // Removes the placeholder row that the previous page left at the end; the first
                // page leaves none.
                int removeIndex2 = adapter2.rows.size() - 1;
                HashMap<String, String> removeItem2 = adapter2.rows.get(removeIndex2).isEmpty() ? adapter2.rows.remove(removeIndex2) : null;
                if (removeItem2 != null) {
                    adapter2.notifyItemRemoved(removeIndex2);
                }
                // A non-empty page does not end the list, so isLastPage is cleared again.
                this.balance.isLoading = false;
                this.balance.isLastPage = false;
                SecondaryBalanceAdapter adapter3 = this.balance.adapter;
                ArrayList<HashMap<String, String>> arrayList = this.balance.reportItems;
                adapter3.getClass();
                // Each row is notified at the index it just took, so rows already shown are not
                // rebound.
                for (HashMap<String, String> map : arrayList) {
                    adapter3.rows.add(map);
                    adapter3.notifyItemInserted(adapter3.rows.size() - 1);
                }
                SecondaryBalanceAdapter adapter4 = this.balance.adapter;
                // The empty map added here is the placeholder that the next response looks for and
                // removes.
                adapter4.loading = true;
                adapter4.rows.add(new HashMap<>());
                adapter4.notifyItemInserted(adapter4.rows.size() - 1);
                this.balance.preferences.getClass();
                View hiddenView;
                // Whichever branch runs, both table views end up hidden and the recycler view,
                // which carries the load-more listener, is shown, as on the first page.
                if (PrefsStore.getText("clickaction").equals("table")) {
                    this.balance.tableContainer.setVisibility(View.GONE);
                    hiddenView = this.balance.tableScroll;
                } else {
                    this.balance.recyclerView.setVisibility(View.VISIBLE);
                    this.balance.tableScroll.setVisibility(View.GONE);
                    hiddenView = this.balance.tableContainer;
                }
                hiddenView.setVisibility(View.GONE);
                this.balance.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            this.balance.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        Secoundarybalance.dismissProgress(this.balance);
        this.balance.showErrorDialog();
    }
}
