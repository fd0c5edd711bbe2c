/*
 * Applies the account filter on the day-sales screen: it saves the typed account on the activity,
 * closes the popup, resets paging to page 1 with an empty list, and calls loadDaySales.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.ui3.DaySalesAdapter;
import com.ixdenia.DaySalesActivity;

public final class DaySalesFilterClickListener implements View.OnClickListener {
    public final DaySalesActivity activity;

    public DaySalesFilterClickListener(DaySalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        DaySalesActivity activityInstance = this.activity;
        activityInstance.account = activityInstance.accountInput.getText().toString();

        PopupWindow popupWindow = activityInstance.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Reload from the first page with an empty list
        activityInstance.pageNumber = 1;
        DaySalesAdapter daySalesAdapter = activityInstance.adapter;
        if (daySalesAdapter != null) {
            // Rows are cleared and the adapter notified before loading, so old rows don't mix with
            // page 1 of the new filter; a null adapter is skipped.
            daySalesAdapter.rows.clear();
            activityInstance.adapter.notifyDataSetChanged();
        }
        activityInstance.loadDaySales();
    }
}
