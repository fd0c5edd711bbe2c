/*
 * Handles the reply to the report request. On failure it hides the loading state and shows the
 * no-data view. On success it turns the body back into JSON text with Gson and keeps that text on
 * the activity. It then converts each object of the "data" array into an insertion-ordered string
 * map in the activity's report list. Next it empties the list container, calls prepareLayout and
 * prepareAdapter, and appends the new rows to the activity's adapter. The "clickaction" preference
 * decides whether an empty trailing row follows them. Every step writes straight into fields the
 * activity owns.
 */
package com.ixdenia.accessories;

import android.view.View;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import helpers.DebugLog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

public final class AccessoriesReportCallback implements Callback<Object> {
    /**
     * Every callback method reads and writes this activity's views, report list and flags
     * directly, with no copy kept here.
     */
    public final AccessoriesReportActivity activity;

    public AccessoriesReportCallback(AccessoriesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // Loading is hidden before the no-data view appears, so a failed request does not leave
        // the spinner up.
        AccessoriesReportActivity.hideLoading(this.activity);
        this.activity.showNoData();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        AccessoriesReportActivity.hideLoading(this.activity);
        // Kept as JSON text so that the DashboardHelper lookups below can read fields from it by
        // name.
        this.activity.responseString = RestClient.createGson().toJson(response.body());
        DebugLog.print(new StringBuilder(""), this.activity.responseString, "upireport");
        try {
            new JsonObjectWrapper(this.activity.responseString);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        try {
            new JsonObjectWrapper(this.activity.responseString);
            // Each response starts a fresh list, so rows from an earlier response are never kept.
            this.activity.reportList = new ArrayList<>();
            // When this gives null or an empty array, the else branch reads the same "data" key as
            // a string and uses it as the no-data message.
            JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", this.activity.responseString);
            new LinkedHashMap<>();
            this.activity.reportLayout.setVisibility(View.VISIBLE);
            if(array != null && array.length() > 0) {
                this.activity.emptyView.setVisibility(View.GONE);
                for(int i = 0; i < array.length(); i++) {
                    JsonObjectWrapper entry = DashboardHelper.getJsonObjectAt(array, i);
                    // Parsed through LinkedMapTypeToken so that the map keeps each row's keys in
                    // the order Gson reads them.
                    LinkedHashMap<String, String> hashMap = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(entry.toString(), new LinkedMapTypeToken().getType());
                    this.activity.reportList.add(hashMap);
                }
            }
            else {
                this.activity.noDataMessage = DashboardHelper.getJsonString("data", this.activity.responseString);
                this.activity.showNoData();
            }
            // The container is emptied before prepareLayout and prepareAdapter run, so views from
            // an earlier load are not left in it.
            this.activity.listContainer.removeAllViews();
            this.activity.prepareLayout();
            this.activity.prepareAdapter();
            // With no rows nothing reaches the adapter, and the no-data view from the else branch
            // stays.
            if(this.activity.reportList != null && this.activity.reportList.size() > 0) {
                // In "table" mode the rows are appended with no trailing row. Any other value of
                // the preference appends an empty map after them. For example, three rows added to
                // an empty adapter leave orders at size 3 in table mode and at size 4 otherwise.
                if(PrefsStore.getText("clickaction").equals("table")) {
                    this.activity.headerView.setVisibility(View.GONE);
                    this.activity.footerView.setVisibility(View.GONE);
                    this.activity.reportLayout.setVisibility(View.VISIBLE);
                    OrderListAdapter orderListAdapter = this.activity.reportAdapter;
                    orderListAdapter.isLoading = false;
                    // An empty list has nothing to remove. A trailing empty footer row is taken
                    // out of orders before its removal is announced.
                    int lastIndex = orderListAdapter.orders.size() - 1;
                    if(lastIndex >= 0 && orderListAdapter.orders.get(lastIndex) != null && orderListAdapter.orders.get(lastIndex).isEmpty()) {
                        orderListAdapter.orders.remove(lastIndex);
                        orderListAdapter.notifyItemRemoved(lastIndex);
                    }
                    // Both paging flags are cleared before the new rows go in.
                    this.activity.loadingMore = false;
                    this.activity.showingEmpty = false;
                    orderListAdapter = this.activity.reportAdapter;
                    ArrayList<HashMap<String, String>> orderList = this.activity.reportList;
                    for(HashMap<String, String> orderItem : orderList) {
                        orderListAdapter.orders.add(orderItem);
                        // Each row is announced at the last index right after it is added, so the
                        // RecyclerView's count stays in step with orders.
                        orderListAdapter.notifyItemInserted(orderListAdapter.orders.size() - 1);
                    }
                }
                else {
                    this.activity.reportLayout.setVisibility(View.VISIBLE);
                    this.activity.footerView.setVisibility(View.GONE);
                    this.activity.headerView.setVisibility(View.GONE);
                    this.activity.reportLayout.setVisibility(View.VISIBLE);
                    ArrayList<HashMap<String, String>> orderList3 = this.activity.reportList;
                    if(orderList3 == null || orderList3.size() <= 0) {
                        return;
                    }
                    OrderListAdapter orderListAdapter0 = this.activity.reportAdapter;
                    orderListAdapter0.isLoading = false;
                    // This is the same trailing-row removal as in the table branch: only an empty
                    // map in the last slot is dropped.
                    int lastIndex = orderListAdapter0.orders.size() - 1;
                    if(lastIndex >= 0 && orderListAdapter0.orders.get(lastIndex) != null && orderListAdapter0.orders.get(lastIndex).isEmpty()) {
                        orderListAdapter0.orders.remove(lastIndex);
                        orderListAdapter0.notifyItemRemoved(lastIndex);
                    }
                    this.activity.loadingMore = false;
                    this.activity.showingEmpty = false;
                    orderListAdapter0 = this.activity.reportAdapter;
                    ArrayList<HashMap<String, String>> orderList4 = this.activity.reportList;
                    for(HashMap<String, String> orderItem0 : orderList4) {
                        orderListAdapter0.orders.add(orderItem0);
                        orderListAdapter0.notifyItemInserted(orderListAdapter0.orders.size() - 1);
                    }
                    // Append an empty row that the adapter shows as the loading footer
                    orderListAdapter0 = this.activity.reportAdapter;
                    orderListAdapter0.isLoading = true;
                    // The empty map acts as the marker. The checks above remove a last row only
                    // when it is empty, so the next response drops this row before adding its own.
                    HashMap<String, String> tmpList = new HashMap<>();
                    orderListAdapter0.orders.add(tmpList);
                    orderListAdapter0.notifyItemInserted(orderListAdapter0.orders.size() - 1);
                }
            }
        }
        catch(Exception e2) {
            e2.printStackTrace();
            // Any exception while parsing or updating views lands here, after loading was already
            // hidden, and the activity's error handler is shown in place of the list.
            this.activity.errorHandler.show();
        }
    }
}
