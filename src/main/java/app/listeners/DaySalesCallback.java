/*
 * Processes one page of the day-sales report response for DaySalesActivity. The progress indicator
 * is dismissed first, the body is turned back into JSON text, and its "Action" value picks the
 * branch. On "1", the "data" objects become ordered maps in dataList and the "total" objects are
 * drawn as text rows in totalsLayout. The "clickaction" preference then chooses between the table
 * and the list view, and the adapter's rows get the new page followed by an empty loading footer.
 * Other action codes show a message, show an error or reset the app, and any exception in handling
 * is printed.
 */
package app.listeners;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui3.DaySalesAdapter;
import app.utils.JsonUtils;
import com.ixdenia.Common.RestClient;
import com.ixdenia.DaySalesActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DaySalesCallback implements Callback<Object> {
    public final DaySalesActivity activity;

    public DaySalesCallback(DaySalesActivity dSActs) {
        this.activity = dSActs;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        new ArrayList<>();
        DaySalesActivity self = this.activity;
        DaySalesActivity.dismissProgress(self);
        try {
            // The body is serialized with Gson so JsonUtils can read fields from the string;
            // responseBody keeps it for the later lookups in this handler.
            self.responseBody = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getJsonString("Action", self.responseBody);
            if (action.equals("1")) {
                self.dataList = new ArrayList<>();
                self.noDataText.setVisibility(View.GONE);
                self.recyclerView.setVisibility(View.VISIBLE);
                // dataList is replaced before this check, so a response with no "data" array
                // returns with an empty list, the recycler shown and the no-data text hidden.
                json.JsonArrayWrapper data = JsonUtils.getJsonArrayFromString("data", self.responseBody);
                if(data == null)
                    return;
                if (data != null) {
                    LinkedHashMap map = new LinkedHashMap();
                    if (data.g() > 0) {
                        for (int i = 0; i < data.g(); i++) {
                            json.JsonObjectWrapper object = JsonUtils.getJsonObjectAt(data, i);
                            // Each element is serialized and reparsed through MapTypeToken, so
                            // each row is a LinkedHashMap that keeps its keys in the order Gson
                            // reads them.
                            map = (LinkedHashMap) RestClient.createGson().fromJson(object.toString(), new MapTypeToken().getType());
                            self.dataList.add(map);
                        }
                    }
                    json.JsonArrayWrapper total2 = JsonUtils.getJsonArrayFromString("total", self.responseBody);
                    if (total2 != null) {
                        // The layout is cleared once, so the keys of every total object remain.
                        self.totalsLayout.removeAllViews();
                        for (int j = 0; j < total2.g(); j++) {
                            self.contentLayout.setVisibility(View.VISIBLE);
                            json.JsonObjectWrapper object2 = total2.d(j);
                            Iterator k = object2.keys();
                            while (k.hasNext()) {
                                String str = (String) k.next();
                                System.out.println("Key :" + str + "  Value :" + object2.a(str));
                                TextView textView = new TextView(self.getApplicationContext());
                                TextView textView2 = new TextView(self.getApplicationContext());
                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Both text views
                                // share this one params object, so the weight set below also
                                // applies to textView2.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams.setMargins(0, 2, 0, 2);
                                textView2.setTextColor(Color.parseColor("#ff2a2e93"));
                                textView2.setLayoutParams(layoutParams);
                                textView2.setGravity(19);
                                layoutParams.weight = 50.0f;
                                textView.setLayoutParams(layoutParams);
                                textView.setGravity(19);
                                textView.setMaxLines(2);
                                textView.setTextColor(Color.parseColor("#ff2a2e93"));
                                textView2.setText(Html.fromHtml("" + str));
                                // Each total row shows the key, a colon and a tab, then a currency
                                // sign, a tab and the value.
                                textView2.setText(Html.fromHtml(str + ":\t" + ("\u20b9\t" + object2.a(str))));
                                self.totalsLayout.addView(textView2);
                            }
                        }
                    }
                    self.dataTable.removeAllViews();
                    // When "clickaction" is "table", the table and its horizontal scroll replace
                    // the recycler; any other value keeps the list view. Table rows are rebuilt
                    // only when dataList is non-empty, and failures while building them are
                    // printed without stopping the paging steps below.
                    if (self.prefs.getText("clickaction").equals("table")) {
                        self.tableContainer.setVisibility(View.VISIBLE);
                        self.horizontalScroll.setVisibility(View.VISIBLE);
                        self.recyclerView.setVisibility(View.GONE);
                        try {
                            if (self.dataList.size() > 0) {
                                if (self.dataList != null) {
                                    self.dataTable.removeAllViews();
                                    self.addHeaderRow();
                                    self.addDataRows();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        self.tableContainer.setVisibility(View.GONE);
                        self.recyclerView.setVisibility(View.VISIBLE);
                        self.horizontalScroll.setVisibility(View.GONE);
                    }
                    DaySalesAdapter daySalesAdapter = self.adapter;
                    // The footer is removed before the new page is appended and re-added after it,
                    // so after this branch the empty footer map is the last row.
                    daySalesAdapter.isLoading = false;
                    ArrayList<LinkedHashMap<String, String>> arrayList = daySalesAdapter.rows;
                    // Removes the last row when it is the footer added after the previous page.
                    // If rows is empty, get throws and the outer catch ends the handler.
                    int size = arrayList.size() - 1;
                    if (arrayList.get(size) != null && arrayList.get(size).isEmpty()) {
                        arrayList.remove(size);
                        daySalesAdapter.notifyItemRemoved(size);
                    }
                    // Both paging flags are cleared once the page has been applied.
                    self.loadingMore = false;
                    self.noMorePages = false;
                    DaySalesAdapter daySalesAdapter2 = self.adapter;
                    ArrayList<LinkedHashMap<String, String>> arrayList2 = self.dataList;
                    Iterator<LinkedHashMap<String, String>> it = arrayList2.iterator();
                    while (it.hasNext()) {
                        // Each new map is appended and announced with notifyItemInserted at its
                        // own index. For example, three maps added after 10 existing rows go to
                        // indices 10, 11 and 12.
                        map = it.next();
                        ArrayList<LinkedHashMap<String, String>> arrayList3 = daySalesAdapter2.rows;
                        arrayList3.add(map);
                        daySalesAdapter2.notifyItemInserted(arrayList3.size() - 1);
                    }
                    // An empty row is appended as the loading footer.
                    DaySalesAdapter daySalesAdapter3 = self.adapter;
                    daySalesAdapter3.isLoading = true;
                    LinkedHashMap map2 = new LinkedHashMap();
                    ArrayList<LinkedHashMap<String, String>> arrayList4 = daySalesAdapter3.rows;
                    arrayList4.add(map2);
                    daySalesAdapter3.notifyItemInserted(arrayList4.size() - 1);
                    self.contentLayout.setVisibility(View.VISIBLE);
                }
            } else if (action.equals("5")) {
                // Action "5" hides the content, stores the message and hands it to
                // resetAndRestartApp.
                self.contentLayout.setVisibility(View.GONE);
                self.noDataText.setVisibility(View.VISIBLE);
                self.recyclerView.setVisibility(View.GONE);
                String jsonString = JsonUtils.getJsonString("message", self.responseBody);
                self.message = jsonString;
                JsonUtils.resetAndRestartApp(jsonString);
            } else if (action.equals("0")) {
                // Action "0" ends paging and shows the message. The loading footer is removed,
                // with size2 >= 0 guarding so that an empty list is left alone.
                DaySalesAdapter daySalesAdapter4 = self.adapter;
                daySalesAdapter4.isLoading = false;
                ArrayList<LinkedHashMap<String, String>> arrayList5 = daySalesAdapter4.rows;
                int size2 = arrayList5.size() - 1;
                if (size2 >= 0 && arrayList5.get(size2) != null && arrayList5.get(size2).isEmpty()) {
                    arrayList5.remove(size2);
                    daySalesAdapter4.notifyItemRemoved(size2);
                }
                self.message = JsonUtils.getJsonString("message", self.responseBody);
                self.showMessage();
            } else {
                // Any other action shows an error. The content is hidden only on the first page
                // (pageNumber 1 or less), so rows that are already loaded stay visible when a
                // later page fails.
                if (self.pageNumber <= 1) {
                    self.contentLayout.setVisibility(View.GONE);
                    self.noDataText.setVisibility(View.VISIBLE);
                    self.recyclerView.setVisibility(View.GONE);
                }
                self.message = JsonUtils.getJsonString("message", self.responseBody);
                self.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request dismisses the progress indicator and shows the error without touching the
     * rows or the loading footer.
     */
    public final void onFailure(Call<Object> call, Throwable th) {
        DaySalesActivity daSalesActs = this.activity;
        DaySalesActivity.dismissProgress(daSalesActs);
        daSalesActs.showError();
    }
}
