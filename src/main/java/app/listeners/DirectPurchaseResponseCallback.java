/*
 * Handles the direct purchase report response. The body is re-serialized to JSON with Gson, and
 * each summary total is shown with a currency symbol when its key is present. Each element of the
 * data array becomes a map in the activity's records list. These records are then appended to the
 * paging adapter, replacing the previous loading footer with a new one, and the table is rebuilt;
 * a stored preference decides whether the table or the list stays visible. An empty data array
 * shows the server message and the empty state.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DirectPurchaseReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui3.DirectPurchaseAdapter;

public final class DirectPurchaseResponseCallback implements Callback<Object> {
   public final DirectPurchaseReportActivity activity;

   public DirectPurchaseResponseCallback(DirectPurchaseReportActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Call<Object> call, Throwable t) {
      DirectPurchaseReportActivity reportActivity = this.activity;
      DirectPurchaseReportActivity.dismissProgress(reportActivity);
      reportActivity.showErrorDialog();
   }

   @Override
   public final void onResponse(Call<Object> call, Response<Object> response) {
      DialogManager.getInstance().dismissInfo();
      DirectPurchaseReportActivity reportActivity = this.activity;
      DirectPurchaseReportActivity.dismissProgress(reportActivity);
      reportActivity.totalAmount = "";
      // Re-serializing the parsed body gives JSON text that both the key lookups below and
      // JsonObjectWrapper can read.
      reportActivity.responseBody = RestClient.getGson().toJson(response.body());
      // records is replaced on each response, so it holds only the page just received, not the
      // whole list.
      reportActivity.records = new ArrayList<>();

      try {
         new JsonObjectWrapper(reportActivity.responseBody);
      } catch (Exception e) {
         e.printStackTrace();
      }

      DashboardHelper.getJsonString("Action", reportActivity.responseBody);
      reportActivity.errorMessage = DashboardHelper.getJsonString("message", reportActivity.responseBody);
      reportActivity.totalAmount = DashboardHelper.getJsonString("totalamt", reportActivity.responseBody);

      try {
         JsonObjectWrapper result = new JsonObjectWrapper(reportActivity.responseBody);
         reportActivity.contentLayout.setVisibility(View.VISIBLE);
         // Each total is written only when its key exists, so an absent field leaves the text
         // view's previous value in place.
         if (result.has("totalamt")) {
            reportActivity.totalAmountText.setText("\u20b9" + reportActivity.totalAmount);
         }

         if (result.has("totalcommission")) {
            reportActivity.commissionText.setText("\u20b9" + DashboardHelper.getJsonString("totalcommission", reportActivity.responseBody));
         }

         if (result.has("totaldiscount")) {
            reportActivity.discountText.setText("\u20b9" + DashboardHelper.getJsonString("totaldiscount", reportActivity.responseBody));
         }

         JsonArrayWrapper data = result.getArray("data");
         LinkedHashMap record = new LinkedHashMap<>();
         if (data.length() > 0) {
            reportActivity.emptyStateText.setVisibility(View.GONE);
            reportActivity.paymentHistoryList.setVisibility(View.VISIBLE);

            for (int i = 0; i < data.length(); ++i) {
               JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(data, i);
               // Each element is read into a LinkedHashMap through DirectPurchaseTypeToken, which
               // keeps the field order of the JSON.
               record = (LinkedHashMap) RestClient.getGson().fromJson(item.toString(), new DirectPurchaseTypeToken().getType());
               reportActivity.records.add(record);
            }
         } else {
            // With no data rows, the server message becomes the error text. records stays empty,
            // so the else branch below hides the content.
            reportActivity.errorMessage = result.getString("message");
            reportActivity.showErrorDialog();
         }

         reportActivity.progressDialog.dismiss();
         ArrayList<HashMap<String, String>> records = reportActivity.records;
         View hiddenView;
         if (records != null && records.size() > 0) {
            reportActivity.contentLayout.setVisibility(View.VISIBLE);
            reportActivity.emptyStateText.setVisibility(View.GONE);

            // Drop the loading footer before appending the new page
            DirectPurchaseAdapter adapter = reportActivity.reportAdapter;
            adapter.isLoading = false;
            ArrayList<HashMap<String, String>> items = adapter.items;
            // The footer from the previous page, when present, is the last item.
            int lastIndex = items.size() - 1;
            // Only an empty map in the last position is treated as the footer. For example, with
            // 10 items and the footer last, index 9 is removed and the new records start at index
            // 9.
            if (lastIndex >= 0 && items.get(lastIndex) != null && items.get(lastIndex).isEmpty()) {
               items.remove(lastIndex);
               adapter.notifyItemRemoved(lastIndex);
            }

            reportActivity.loadingMore = false;
            reportActivity.noMoreItems = false;
            DirectPurchaseAdapter appendAdapter = reportActivity.reportAdapter;
            ArrayList<HashMap<String, String>> newRecords = reportActivity.records;
            for (HashMap<String, String> map : newRecords) {
               ArrayList<HashMap<String, String>> appendItems = appendAdapter.items;
               appendItems.add(map);
               // Each insertion is announced with its own new position, the current last index.
               appendAdapter.notifyItemInserted(appendItems.size() - 1);
            }

            // Append a new loading footer
            DirectPurchaseAdapter footerAdapter = reportActivity.reportAdapter;
            footerAdapter.isLoading = true;
            HashMap footer = new HashMap<>();
            ArrayList<HashMap<String, String>> footerItems = footerAdapter.items;
            footerItems.add(footer);
            // This empty map is the loading footer that the next response removes.
            footerAdapter.notifyItemInserted(footerItems.size() - 1);
            // The table is cleared before its header and data rows are built again.
            reportActivity.dailySalesTable.removeAllViews();
            reportActivity.buildHeaderRow();
            reportActivity.buildDataRows();
            // A stored clickaction of "table" shows the table and hides the list; any other value
            // shows the list and hides the table.
            if (PrefsStore.getText("clickaction").equals("table")) {
               reportActivity.tableLayoutContainer.setVisibility(View.VISIBLE);
               reportActivity.tableScrollView.setVisibility(View.VISIBLE);
               hiddenView = reportActivity.paymentHistoryList;
            } else {
               reportActivity.paymentHistoryList.setVisibility(View.VISIBLE);
               reportActivity.tableScrollView.setVisibility(View.GONE);
               hiddenView = reportActivity.tableLayoutContainer;
            }
         } else {
            reportActivity.tableScrollView.setVisibility(View.GONE);
            reportActivity.contentLayout.setVisibility(View.GONE);
            reportActivity.emptyStateText.setVisibility(View.VISIBLE);
            reportActivity.paymentHistoryList.setVisibility(View.GONE);
            hiddenView = reportActivity.tableLayoutContainer;
         }

         // The view picked above for hiding is hidden here, in one place for all three paths.
         hiddenView.setVisibility(View.GONE);
      } catch (Exception e) {
         // Any exception during parsing or view updates is logged and the dialog closed, and
         // visibility stays as set up to that point.
         e.printStackTrace();
         reportActivity.progressDialog.dismiss();
      }
   }
}
