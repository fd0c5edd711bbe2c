/*
 * Handles the Retrofit reply to a retailer sales request and updates the sales screen. The body is
 * re-serialized with Gson into the activity's static responseBody, and its Action value chooses
 * the path. Action 1 fills salesRows, the totals list, the table and the paged adapter. Action 5
 * clears the screen and passes the server message to DashboardHelper.resetAndRestartApp. Any other
 * value stores the message and shows the error dialog. An empty map at the end of the adapter rows
 * acts as a loading footer.
 */
package app.listeners;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.SalesReportAdapter;
import com.ixdenia.Common.RestClient;
import com.ixdenia.RetailerSalesActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.io.PrintStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public final class RetailerSalesResponseHandler implements Callback<Object>
{
  public RetailerSalesResponseHandler(final RetailerSalesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Call<Object> call, final Response<Object> response) {
    final RetailerSalesActivity owner = this.activity;
    // Loading is hidden first on both the success and failure paths.
    RetailerSalesActivity.hideLoading(owner);
    // A fresh list for each reply, so salesRows holds only this reply's rows.
    owner.salesRows = new ArrayList<>();
    try {
      final Object body = response.body();
      // Re-encoding the untyped body to JSON text lets the string-based DashboardHelper lookups
      // read it.
      RetailerSalesActivity.responseBody = RestClient.createGson().toJson(body);
      final String action = DashboardHelper.getJsonString("Action", RetailerSalesActivity.responseBody);
      // Action arrives as a string code; only "1", "5" and "0" get distinct handling, and any
      // exception in this block lands in the outer catch.
      if (action.equals("1")) {
        owner.emptyStateText.setVisibility(View.GONE);
        owner.recyclerView.setVisibility(View.VISIBLE);
        final JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", RetailerSalesActivity.responseBody);
        if (data != null) {
          new LinkedHashMap<String, String>();
          if (data.length() > 0) {
            for (int index = 0; index < data.length(); ++index) {
              final JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(data, index);
              final String itemJson = item.toString();
              // Each element is parsed into a LinkedHashMap through a TypeToken, so the row keeps
              // the server's key order for its columns.
              final Type rowType = new LinkedMapTypeToken().getType();
              final LinkedHashMap row = (LinkedHashMap) RestClient.createGson().fromJson(itemJson, rowType);
              owner.salesRows.add(row);
            }
          }

          final JsonArrayWrapper totals = DashboardHelper.getJsonArrayFromString("total", RetailerSalesActivity.responseBody);
          if (totals != null) {
            // whatsNewLayout is cleared for every totals object, so only the last object's entries
            // remain on screen.
            for (int index = 0; index < totals.length(); ++index) {
              owner.contentLayout.setVisibility(View.VISIBLE);
              owner.whatsNewLayout.removeAllViews();
              final JsonObjectWrapper total = totals.getJsonObject(index);
              final Iterator keys = total.keys();

              while (keys.hasNext()) {
                final String key = (String) keys.next();
                // Each key and value is also printed to standard output.
                final PrintStream out = System.out;
                final StringBuilder logLine = new StringBuilder();
                logLine.append("Key :");
                logLine.append(key);
                logLine.append("  Value :");
                logLine.append(total.get(key));
                final String logText = logLine.toString();
                out.println(logText);
                final TextView label = new TextView(owner.getApplicationContext());
                final TextView valueView = new TextView(owner.getApplicationContext());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The same params object is shared by
                // both views, so the weight set below also applies to the label.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(0, 2, 0, 2);
                label.setTextColor(Color.parseColor("#ff2a2e93"));
                label.setLayoutParams(params);
                label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                params.weight = 50.0F;
                valueView.setLayoutParams(params);
                valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                valueView.setMaxLines(2);
                valueView.setTextColor(Color.parseColor("#ff2a2e93"));
                label.setText(Html.fromHtml("" + key));
                final StringBuilder amount = new StringBuilder();
                amount.append("\u20b9\t");
                amount.append(total.get(key));
                final String amountText = amount.toString();
                // The label's final text is the key, ":" and a tab, then the rupee sign, a tab and
                // the value; key Total with value 500 renders as Total:, tab, ₹, tab, 500.
                final Spanned text = Html.fromHtml(key + ":\t" + amountText);
                label.setText(text);
                owner.whatsNewLayout.addView(label);
              }
            }
          }

          owner.prefs.getClass();
          // clickaction from PrefsStore picks the table when it equals "table" and the
          // RecyclerView otherwise; the view not chosen is hidden just after.
          final String clickAction = PrefsStore.getText("clickaction");
          View hiddenView;
          if (clickAction.equals("table")) {
            owner.tableLayout.setVisibility(View.VISIBLE);
            owner.tableScrollView.setVisibility(View.VISIBLE);
            hiddenView = owner.recyclerView;
          } else {
            owner.tableLayout.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.VISIBLE);
            hiddenView = owner.tableScrollView;
          }

          hiddenView.setVisibility(View.GONE);

          try {
            // The table is rebuilt in order: old rows removed, header added, then populated. A
            // failure here is printed, and the rest of the update still runs.
            if (owner.salesRows.size() > 0 && owner.salesRows != null) {
              owner.daySalesTable.removeAllViews();
              owner.addTableHeader();
              owner.populateTable();
            }
          } catch (Exception tableError) {
            tableError.printStackTrace();
          }

          owner.contentLayout.setVisibility(View.VISIBLE);
          owner.contentLayout.setVisibility(View.VISIBLE);

          // Drop the loading footer before appending the new rows
          final SalesReportAdapter footerAdapter = owner.adapter;
          // Clearing loading and removing a trailing empty map takes the footer off before new
          // rows go in. If rows is empty, lastIndex is -1 and get throws, so the outer catch
          // prints the error and the rest is skipped.
          footerAdapter.loading = false;
          final int lastIndex = footerAdapter.rows.size() - 1;
          if (footerAdapter.rows.get(lastIndex) != null && footerAdapter.rows.get(lastIndex).isEmpty()) {
            footerAdapter.rows.remove(lastIndex);
            footerAdapter.notifyItemRemoved(lastIndex);
          }
          // Paging flags are reset so another page may be requested.
          owner.isLoadingMore = false;
          owner.isLastPage = false;

          final SalesReportAdapter rowsAdapter = owner.adapter;
          final ArrayList<LinkedHashMap<String, String>> rows = owner.salesRows;
          rowsAdapter.getClass();
          // Rows are appended one at a time, and each insert is notified at the new last position.
          for (LinkedHashMap<String, String> row : rows) {
            rowsAdapter.rows.add(row);
            rowsAdapter.notifyItemInserted(rowsAdapter.rows.size() - 1);
          }

          // Append an empty row that serves as the loading footer
          final SalesReportAdapter loadingAdapter = owner.adapter;
          // The empty map added here is what the next reply's footer check looks for.
          loadingAdapter.loading = true;
          loadingAdapter.rows.add(new LinkedHashMap<String, String>());
          loadingAdapter.notifyItemInserted(loadingAdapter.rows.size() - 1);

          boolean decorationAdded = false;
          // Only one DividerItemDecoration is added across repeated replies, because later passes
          // find the existing one.
          for (int index = 0; index < owner.recyclerView.getItemDecorationCount(); ++index) {
            decorationAdded |= owner.recyclerView.getItemDecorationAt(index) instanceof DividerItemDecoration;
          }
          if (!decorationAdded) {
            final DividerItemDecoration scrollListener = new DividerItemDecoration(owner, DividerItemDecoration.VERTICAL);
            owner.recyclerView.addItemDecoration(scrollListener);
          }
        }
      } else if (action.equals("5")) {
        owner.contentLayout.setVisibility(View.GONE);
        owner.emptyStateText.setVisibility(View.VISIBLE);
        owner.recyclerView.setVisibility(View.GONE);
        owner.loadingDialog.dismiss();
        // The message is kept in the static errorMessage as well as passed to the restart call.
        RetailerSalesActivity.errorMessage = DashboardHelper.getJsonString("message", RetailerSalesActivity.responseBody);
        DashboardHelper.resetAndRestartApp(RetailerSalesActivity.errorMessage);
      } else {
        String erMessage = "";
        if (action.equals("0")) {
          // For Action 0 the footer is removed the same way as on success, so the empty row does
          // not stay in the list.
          final SalesReportAdapter adapter = owner.adapter;
          adapter.loading = false;
          final int lastIndex = adapter.rows.size() - 1;
          if (adapter.rows.get(lastIndex) != null && adapter.rows.get(lastIndex).isEmpty()) {
            adapter.rows.remove(lastIndex);
            adapter.notifyItemRemoved(lastIndex);
          }
          erMessage = DashboardHelper.getJsonString("message", RetailerSalesActivity.responseBody);
        } else {
          erMessage = DashboardHelper.getJsonString("message", RetailerSalesActivity.responseBody);
        }
        // Both non-5 error paths set the static errorMessage before showErrorDialog is called.
        RetailerSalesActivity.errorMessage = erMessage;
        owner.showErrorDialog();
      }
    } catch (Exception error) {
      error.printStackTrace();
    }
  }

  /**
   * A network or conversion failure skips all parsing; loading is hidden and the error dialog is
   * shown.
   */
  @Override
  public final void onFailure(final Call<Object> call, final Throwable error) {
    final RetailerSalesActivity owner = this.activity;
    RetailerSalesActivity.hideLoading(owner);
    // errorMessage takes the failure's message before the dialog is shown.
    RetailerSalesActivity.errorMessage = error.getMessage();
    owner.showErrorDialog();
  }

  /**
   * Screen whose views, lists and adapter this handler updates; responseBody and errorMessage are
   * static fields on its class.
   */
  public final RetailerSalesActivity activity;
}
