/*
 * Handles the day-collection report's server reply, turning its JSON into rows for the activity's
 * table and list views and into a totals panel. The body is re-serialised with Gson, and its
 * Action field picks the path. "1" loads data, "5" shows the message and restarts the app, and "0"
 * or any other value stores the message and shows the connectivity error. Parsed rows go into
 * records and are then appended to the adapter's items, with a trailing empty row kept at the end.
 * A network failure dismisses the progress indicator and shows the same connectivity error.
 */
package app.listeners;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DayCollectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.JsonUtils;
import app.prefs.PrefsStore;

public final class DayCollectionResponseCallback implements Callback<Object> {
    public final DayCollectionActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DayCollectionActivity dayCollectionActivity = activity;
        // Progress is dismissed before parsing, so it closes even when the body can't be read; any
        // exception below is only printed.
        DayCollectionActivity.dismissProgress(dayCollectionActivity);
        try {
            int i;
            // records is replaced on every reply, so it holds only this response's rows.
            dayCollectionActivity.records = new ArrayList<>();
            // The serialised body goes into the static DayCollectionActivity.responseBody, which
            // every lookup below reads.
            DayCollectionActivity.responseBody = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getJsonString("Action", DayCollectionActivity.responseBody);
            if (action.equals("1")) {
                dayCollectionActivity.noDataText.setVisibility(View.GONE);
                dayCollectionActivity.recyclerView.setVisibility(View.VISIBLE);
                // Without a data array nothing else in this branch runs, including the view-mode
                // switch and the totals.
                JsonArrayWrapper jsonArray = JsonUtils.getJsonArrayFromString("data", DayCollectionActivity.responseBody);
                if (jsonArray != null) {
                    new LinkedHashMap<>();

                    if (jsonArray.length() > 0) {
                        for (i = 0; i < jsonArray.length(); ++i) {
                            JsonObjectWrapper object = JsonUtils.getJsonObjectAt(jsonArray, i);
                            // Each element is converted through its string form into a
                            // LinkedHashMap, which keeps the server's key order.
                            LinkedHashMap rowx = (LinkedHashMap) RestClient.createGson().fromJson(object.toString(), new DayCollectionTypeToken().getType());
                            dayCollectionActivity.records.add(rowx);
                        }

                    }

                    // The clickaction preference picks the view: "table" shows the table and hides
                    // the list, and any other value does the reverse.
                    if (PrefsStore.getText("clickaction").equals("table")) {
                        dayCollectionActivity.tableContainer.setVisibility(View.VISIBLE);
                        dayCollectionActivity.tableScrollView.setVisibility(View.VISIBLE);
                        dayCollectionActivity.recyclerView.setVisibility(View.GONE);
                    } else {
                        dayCollectionActivity.tableContainer.setVisibility(View.GONE);
                        dayCollectionActivity.recyclerView.setVisibility(View.VISIBLE);
                        dayCollectionActivity.tableScrollView.setVisibility(View.GONE);
                    }

                    try {
                        if (dayCollectionActivity.records.size() > 0 && dayCollectionActivity.records != null) {
                            // The table is cleared first so its header and rows are rebuilt rather
                            // than added after the old ones.
                            dayCollectionActivity.salesTable.removeAllViews();
                            dayCollectionActivity.buildHeaderRow();
                            dayCollectionActivity.buildDataTable();
                        } else {
                            // With no rows the empty-data message is shown; the adapter updates
                            // below still run.
                            dayCollectionActivity.noDataText.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    dayCollectionActivity.adapter.hasMore=false;

                    // A trailing empty row in items is taken off first, so new rows land before
                    // the fresh one added at the end. For example, items [A, B, {}] becomes [A,
                    // B], then [A, B, C, D, {}] after two new rows.
                    ArrayList<HashMap<String, String>> arrayList = dayCollectionActivity.adapter.items;
                    i = arrayList.size() - 1;
                    if (arrayList.get(i) != null && arrayList.get(i).isEmpty()) {
                        arrayList.remove(i);
                        dayCollectionActivity.adapter.notifyItemRemoved(i);
                    }

                    dayCollectionActivity.loadingMore = false;
                    dayCollectionActivity.lastPage = false;

                    // Rows are appended to the adapter's existing items rather than replacing
                    // them, with one notifyItemInserted per row at its new last index.
                    for (HashMap<String, String> row : dayCollectionActivity.records) {
                        ArrayList<HashMap<String, String>> items = dayCollectionActivity.adapter.items;
                        items.add(row);
                        dayCollectionActivity.adapter.notifyItemInserted(items.size() - 1);
                    }

                    // Empty trailing row appended after the data rows
                    dayCollectionActivity.adapter.hasMore = true;
                    ArrayList<HashMap<String, String>> adapterItems = dayCollectionActivity.adapter.items;
                    adapterItems.add(new HashMap<>());
                    dayCollectionActivity.adapter.notifyItemInserted(adapterItems.size() - 1);

                    // Totals come from a separate "total" array in the same body, and each
                    // key-value pair becomes one line.
                    JsonArrayWrapper jsonArray3 = JsonUtils.getJsonArrayFromString("total", DayCollectionActivity.responseBody);

                    if (jsonArray3 != null) {
                        // Old total lines are removed so that repeated replies don't stack them.
                        dayCollectionActivity.whatNewLayout.removeAllViews();
                        for (i = 0; i < jsonArray3.length(); i++) {
                            dayCollectionActivity.contentLayout.setVisibility(View.VISIBLE);
                            JsonObjectWrapper jsonObject =jsonArray3.getObject(i);

                            Iterator iterator1 = jsonObject.keys();
                            while (iterator1.hasNext()) {
                                String key = (String) iterator1.next();
                                System.out.println("Key :" + key + "  Value :" + jsonObject.get(key));
                                TextView textViewKey = new TextView(dayCollectionActivity.getApplicationContext());
                                TextView textViewValue = new TextView(dayCollectionActivity.getApplicationContext());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, 2, 0, 2);
                                textViewKey.setTextColor(Color.parseColor("#2a2e93"));
                                textViewKey.setLayoutParams(layoutParams);
                                textViewKey.setGravity(19);
                                // The params object is shared, so the 50 weight also applies to
                                // the key view, which is added with these same params.
                                layoutParams.weight = 50.0f;
                                textViewValue.setLayoutParams(layoutParams);
                                textViewValue.setGravity(19);
                                textViewValue.setMaxLines(2);
                                textViewValue.setTextColor(Color.parseColor("#2a2e93"));
                                textViewKey.setText(Html.fromHtml("" + key));
                                String value = "\u20b9\t" + jsonObject.get(key);
                                textViewKey.setText(Html.fromHtml(key + ":\t" + value));
                                // The key view carries the whole line and is the view added to
                                // whatNewLayout.
                                dayCollectionActivity.whatNewLayout.addView(textViewKey, layoutParams);
                            }
                        }
                    }

                }
            } else {
                String string;
                if (action.equals("5")) {
                    // Action "5" hides the content and the list, shows the message dialog and
                    // passes the message to resetAndRestartApp; returning here skips the
                    // connectivity error.
                    dayCollectionActivity.contentLayout.setVisibility(View.GONE);
                    dayCollectionActivity.noDataText.setVisibility(View.VISIBLE);
                    dayCollectionActivity.recyclerView.setVisibility(View.GONE);
                    DayCollectionActivity.message = JsonUtils.getJsonString("message", DayCollectionActivity.responseBody);
                    dayCollectionActivity.showMessageDialog();
                    JsonUtils.resetAndRestartApp(DayCollectionActivity.message);
                    return;
                }
                if (action.equals("0")) {
                    // On "0" the trailing empty row is dropped, with a guard for an empty list,
                    // before the message is stored.
                    dayCollectionActivity.adapter.hasMore=false;

                    ArrayList<HashMap<String, String>> arrayList = dayCollectionActivity.adapter.items;
                    i = arrayList.size() - 1;
                    if (i >= 0 && arrayList.get(i) != null && arrayList.get(i).isEmpty()) {
                        arrayList.remove(i);
                        dayCollectionActivity.adapter.notifyItemRemoved(i);
                    }

                    string = JsonUtils.getJsonString("message", DayCollectionActivity.responseBody);
                    DayCollectionActivity.message = string;
                }  else {
                    string = JsonUtils.getJsonString("message", DayCollectionActivity.responseBody);
                    DayCollectionActivity.message = string;
                }
                // Both "0" and any unknown Action end here, after the server's message is stored.
                dayCollectionActivity.showConnectivityError();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DayCollectionResponseCallback(DayCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DayCollectionActivity dayCollectionActivity = activity;
        // A failure shows the error without touching records or the adapter, so the previous list
        // stays on screen.
        DayCollectionActivity.dismissProgress(dayCollectionActivity);
        dayCollectionActivity.showConnectivityError();
    }
}
