/*
 * Handles one page of purchase-report data from a Retrofit call. It closes the progress indicators
 * and reads message and totalamount from the re-serialized body. Action codes "0" and "5" are
 * handled, then each "data" object is parsed into a LinkedHashMap in reportList. A non-empty page
 * is drawn either as a rebuilt table or as rows appended to the recycler adapter, depending on the
 * stored clickaction preference. In the recycler case an empty map is kept as the trailing loading
 * footer. An empty first page shows the no-data label, while an empty later page leaves the screen
 * untouched.
 */
package app.listeners;

import android.view.View;

import app.ui3.TransactionAdapter3;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PurchaseReportActivity;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import utils.AlertHelper;
import utils.JsonUtils;
import utils.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class PurchaseReportCallback implements Callback<Object> {
    public final PurchaseReportActivity activity;
    public PurchaseReportCallback(PurchaseReportActivity activity) { this.activity = activity; }
    @Override
    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
        // Both the info alert and the activity's progress indicator close before parsing, so they
        // go away even when the body cannot be read.
        AlertHelper.getInstance().dismissInfo();
        PurchaseReportActivity.dismissProgress(activity);
        activity.totalAmount="";
        activity.responseJson = RestClient.createGson().toJson(response.body());
        JsonUtils.getJsonString("Action", activity.responseJson);
        activity.message = JsonUtils.getJsonString("message", activity.responseJson);
        // reportList is replaced on every response and holds only the current page; the recycler
        // adapter keeps the rows collected so far.
        activity.reportList = new ArrayList<>();
        activity.totalAmount = JsonUtils.getJsonString("totalamount", activity.responseJson);
        try {
            JsonObjectWrapper root = new JsonObjectWrapper(activity.responseJson);

            if (root.has("Action")) {
                String Action = root.getString("Action");
                // Action "0" shows the server message as an error and "5" passes it to
                // resetAndRestartApp. Neither returns, so the data below is still processed.
                if (Action.equals("0")) {
                    JsonUtils.showError(activity.message);
                } else if (Action.equals("5")) {
                    JsonUtils.resetAndRestartApp(activity.message);
                }
            }

            activity.resultContainer.setVisibility(View.VISIBLE);
            activity.targetAmountText.setText("₹" + activity.totalAmount);

            JsonArrayWrapper dataArray = root.getArray("data");
            LinkedHashMap map = new LinkedHashMap<>();
            if (dataArray.length() > 0) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JsonObjectWrapper transactionObj = JsonUtils.getJsonObjectAt(dataArray, i);
                    // Gson turns each data object into a LinkedHashMap, which keeps the keys in
                    // the order the server sent them.
                    map = (LinkedHashMap) RestClient.createGson().fromJson(transactionObj.toString(), new PurchaseReportTypeToken().getType());
                    activity.reportList.add(map);
                }
            }
            activity.progressDialog.dismiss();
            // The stored clickaction preference picks the view: exactly "table" rebuilds the
            // table, and any other value appends to the recycler.
            if (activity.reportList != null && activity.reportList.size() > 0) {
                activity.resultContainer.setVisibility(View.VISIBLE);
                activity.noDataLabel.setVisibility(View.GONE);
                // The table is cleared and rebuilt from reportList alone, header first, so it
                // shows only the current page.
                activity.salesTable.removeAllViews();
                activity.buildTableHeader();
                activity.buildReportRows();
                if (PrefsHelper.getText("clickaction").equals("table")){
                    activity.tableLayoutContainer.setVisibility(View.VISIBLE);
                    activity.tableScroll.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
                else {
                    activity.reportAdapter.isLoading=false;
                    // The previous page's footer, when present, is the last entry (an empty map);
                    // the first page has none. An empty list gives index -1, and the catch below
                    // absorbs the failure.
                    int loadindex = activity.reportAdapter.transactions.size()-1;
                    HashMap<String,String> load = activity.reportAdapter.transactions.get(loadindex);
                    if (load!=null && load.isEmpty()) {
                        activity.reportAdapter.transactions.remove(loadindex);
                        activity.reportAdapter.notifyItemRemoved(loadindex);
                    }
                    activity.loading=false;
                    activity.reachedEnd=false;
                    TransactionAdapter3 adapter = activity.reportAdapter;
                    ArrayList<HashMap<String, String>> newItems = activity.reportList;
                    // New rows are appended after the old footer is removed, each announced at its
                    // own index. Example: with 20 rows plus a footer and 10 new rows, the footer
                    // at 20 is removed, the rows land at 20 to 29, and the new footer goes in at
                    // 30.
                    for (HashMap<String, String> map1 : newItems) {
                        adapter.transactions.add(map1);
                        int index = adapter.transactions.size() - 1;
                        adapter.notifyItemInserted(index);
                    }
                    // isLoading is true while a footer entry sits at the end of transactions.
                    activity.reportAdapter.isLoading=true;
                    // An empty entry stands for the loading footer row
                    HashMap<String, String> footerItem = new HashMap<String, String>();
                    activity.reportAdapter.transactions.add(footerItem);
                    activity.reportAdapter.notifyItemInserted(activity.reportAdapter.transactions.size() - 1);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.tableScroll.setVisibility(View.GONE);
                    activity.tableLayoutContainer.setVisibility(View.GONE);
                }
            } else {
                // An empty later page ends paging quietly: the rows already shown and their footer
                // stay in place.
                if (activity.pageNumber>1){
                    return;
                }
                // An empty first page hides every result view and shows only the no-data label.
                activity.tableScroll.setVisibility(View.GONE);
                activity.resultContainer.setVisibility(View.GONE);
                activity.noDataLabel.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.tableLayoutContainer.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
        // Any failure while parsing or drawing is only logged, and the progress dialog is closed.
        e.printStackTrace();
            activity.progressDialog.dismiss();
    }
    }
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request closes the progress indicator and shows the activity's error dialog.
        PurchaseReportActivity.dismissProgress(activity);
        activity.showErrorDialog();
    }
}
