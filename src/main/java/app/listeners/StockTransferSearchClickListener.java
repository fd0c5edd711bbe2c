/*
 * Applies the filter popup's search for StockTransferHistoryActivity. It hides the keyboard and
 * copies the type, status, mobile number and parent id into the activity's static filter fields.
 * It then closes the popup, empties the report list, fetches page 1 and clears the filters again.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.ui3.TransferReportAdapter;

import com.ixdenia.StockTransferHistoryActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class StockTransferSearchClickListener implements View.OnClickListener {
    public final StockTransferHistoryActivity activity;
    public final Edittext_ipay inputView;
    public final EditText text;

    /**
     * editText supplies the mobile number and edittext_ipay the parent id.
     */
    public StockTransferSearchClickListener(StockTransferHistoryActivity stockTransferHistoryActivity, EditText editText, Edittext_ipay edittext_ipay) {
        this.activity = stockTransferHistoryActivity;
        this.text = editText;
        this.inputView = edittext_ipay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StockTransferHistoryActivity stockTransferHistoryActivity = this.activity;
        // Paging restarts at 1 so the filtered report begins at its first page; it is set to 1
        // again below.
        stockTransferHistoryActivity.pageNumber = 1;
        ((InputMethodManager) stockTransferHistoryActivity.getSystemService("input_method")).hideSoftInputFromWindow(stockTransferHistoryActivity.getWindow().getDecorView().getWindowToken(), 0);
        stockTransferHistoryActivity.pendingQuery = stockTransferHistoryActivity.selectTypeField.getText().toString();
        String str = stockTransferHistoryActivity.fromDateValue;
        String str2 = StockTransferHistoryActivity.serviceType;
        String str3 = stockTransferHistoryActivity.toDateValue;
        StockTransferHistoryActivity.mobileNumber = this.text.getText().toString();
        StockTransferHistoryActivity.status = stockTransferHistoryActivity.selectStatusField.getText().toString();
        StockTransferHistoryActivity.serviceType = stockTransferHistoryActivity.pendingQuery;
        StockTransferHistoryActivity.parentId = this.inputView.getText().toString();
        PopupWindow popupWindow = stockTransferHistoryActivity.filterPopup;
        // The popup may be null or already closed, so it is dismissed only while showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            stockTransferHistoryActivity.filterPopup.dismiss();
        }
        stockTransferHistoryActivity.pageNumber = 1;
        TransferReportAdapter transferReportAdapter = stockTransferHistoryActivity.reportAdapter;
        // Clearing visibleItems before the fetch keeps rows from the previous filter out of the
        // new first page.
        if (transferReportAdapter != null) {
            transferReportAdapter.visibleItems.clear();
            stockTransferHistoryActivity.reportAdapter.notifyDataSetChanged();
        }
        stockTransferHistoryActivity.getClass();
        // fetchTransferReport must read the static filters before it returns, because right after
        // it they are reset to empty strings and any later read sees no filter.
        stockTransferHistoryActivity.fetchTransferReport();
        // The filters are only used for this request
        stockTransferHistoryActivity.pendingQuery = "";
        StockTransferHistoryActivity.status = "";
        StockTransferHistoryActivity.serviceType = "";
        StockTransferHistoryActivity.mobileNumber = "";
        StockTransferHistoryActivity.parentId = "";
    }
}
