/*
 * Applies the payout report filter. It closes the filter popup if it is showing, empties the
 * adapter's list and tells the adapter to redraw, then asks the activity to fetch the payout
 * history again.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixdenia.PayoutReportActivity;

import app.ui3.PayoutAdapter;

public final class FilterApplyClickListener implements View.OnClickListener {
     public final PayoutReportActivity activity;
     public final EditText fromField;
     public final EditText toField;

    public FilterApplyClickListener(PayoutReportActivity activity, EditText fromField, EditText toField) {
        this.activity = activity;
        this.fromField = fromField;
        this.toField = toField;
    }

    @Override
    public final void onClick(View view) {
        PayoutReportActivity activity = this.activity;
        fromField.getText().toString();
        String fromDate = PayoutReportActivity.selectedMonth;
        EditText editText = toField;
        editText.getText().toString();
        PopupWindow window = activity.filterPopup;
        // The popup may be null or already hidden, so it is dismissed only when showing.
        if (window != null && window.isShowing()) {
            activity.filterPopup.dismiss();
        }
        PayoutAdapter adapter = activity.payoutAdapter;
        if (adapter != null) {
            // Old rows are removed and the list redrawn before the new fetch starts.
            adapter.items.clear();
            activity.payoutAdapter.notifyDataSetChanged();
        }
        activity.fetchPayoutHistory();
    }
}
