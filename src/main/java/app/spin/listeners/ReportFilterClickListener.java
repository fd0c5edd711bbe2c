/*
 * Applies the report filter on click: it shows a loading dialog, stores the selected status and
 * transaction id, closes the filter popup, empties the adapter and reloads from page 1.
 */
package app.spin.listeners;

import android.view.View;
import android.widget.EditText;

import app.prefs.DialogManager;

import com.ixdenia.spin.SpinReportActivity;

/**
 * Filter click listener — applies filters and reloads the report.
 */
public final class ReportFilterClickListener implements View.OnClickListener {
    public final SpinReportActivity activity;
    public final EditText fromField;
    public final EditText toField;

    public ReportFilterClickListener(SpinReportActivity activity, EditText fromField, EditText toField) {
        this.activity = activity;
        this.fromField = fromField;
        this.toField = toField;
    }

    @Override
    public void onClick(View view) {
        this.activity.page = 1;
        // extraText is set to filter at the end, so the first click shows a plain Loading dialog
        // and later clicks show Applying Filter..
        if (this.activity.extraText == null || this.activity.extraText.length() <= 0) {
            DialogManager.getInstance().showInfo(this.activity, "Loading", "");
        } else {
            this.activity.extraText = "";
            DialogManager.getInstance().showInfo(this.activity, "Loading", "Applying Filter..");
        }
        SpinReportActivity spinReportActivity = this.activity;
        spinReportActivity.blankText = spinReportActivity.selectField.getText().toString();
        SpinReportActivity.lastTxnId = this.fromField.getText().toString();
        this.toField.getText().toString();
        // The match ignores case: success becomes SUCCESS, failure becomes FAILURE, and anything
        // else, including an empty field, becomes ALL.
        if (this.activity.blankText.equalsIgnoreCase("SUCCESS")) {
            SpinReportActivity.lastStatus = "SUCCESS";
        } else {
            if (this.activity.blankText.equalsIgnoreCase("FAILURE")) {
                SpinReportActivity.lastStatus = "FAILURE";
            } else {
                SpinReportActivity.lastStatus = "ALL";
            }
        }
        // The popup is dismissed only when it exists and is showing.
        if (this.activity.filterPopup != null && this.activity.filterPopup.isShowing()) {
            this.activity.filterPopup.dismiss();
        }
        this.activity.page = 1;
        // Existing rows are cleared before loading, so page 1 of the filtered report is not
        // appended after old rows.
        if (this.activity.adapter != null) {
            this.activity.adapter.items.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.extraText = "filter";
        this.activity.loadReport();
    }
}
