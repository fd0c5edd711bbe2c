/*
 * Applies the report popup's filter inputs and reloads the order list from the first page. It
 * copies the status text and the first field into the activity, maps the status to a filter value,
 * and closes the popup. It then empties the current adapter rows before calling loadOrders.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.widget.EditText;

public final class ReportSubmitListener implements View.OnClickListener {
    public final AccessoriesReportActivity activity;
    public final EditText firstText;
    public final EditText secondText;

    public ReportSubmitListener(AccessoriesReportActivity activity, EditText firstText, EditText secondText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void onClick(View view) {
        this.activity.currentPage = 1;
        this.activity.statusValue = this.activity.statusInput.getText().toString();
        AccessoriesReportActivity.firstValue = this.firstText.getText().toString();
        this.secondText.getText().toString();
        // The match ignores case. Example: "success" gives "SUCCESS", "Failure" gives "FAILURE",
        // and any other text gives "ALL".
        if (this.activity.statusValue.equalsIgnoreCase("SUCCESS")) {
            AccessoriesReportActivity.statusFilter = "SUCCESS";
        } else if (this.activity.statusValue.equalsIgnoreCase("FAILURE")) {
            AccessoriesReportActivity.statusFilter = "FAILURE";
        } else {
            AccessoriesReportActivity.statusFilter = "ALL";
        }
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        this.activity.currentPage = 1;
        if (this.activity.orderAdapter != null) {
            // Old rows are cleared and shown as cleared before loadOrders runs, so results for the
            // new filter start from an empty list.
            this.activity.orderAdapter.orders.clear();
            this.activity.orderAdapter.notifyDataSetChanged();
        }
        this.activity.loadOrders();
    }
}
