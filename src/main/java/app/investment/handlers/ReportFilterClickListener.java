/*
 * Applies the filter popup on InvestmentReportActivity. It copies the two field values into static
 * search fields, closes the popup, clears the listed items and reloads from page one.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentReportActivity;

public final class ReportFilterClickListener implements View.OnClickListener {
    public final InvestmentReportActivity activity;
    public final android.widget.EditText fromField;
    public final android.widget.EditText toField;

    public ReportFilterClickListener(InvestmentReportActivity activity,
                              android.widget.EditText fromField,
                              android.widget.EditText toField) {
        this.activity = activity;
        this.fromField = fromField;
        this.toField = toField;
    }

    @Override
    public final void onClick(View v) {
        InvestmentReportActivity act = this.activity;
        act.page = 1;
        // txnId and searchUserId are static, so the filter is shared by every instance of the
        // activity until it is changed.
        InvestmentReportActivity.txnId = fromField.getText().toString();
        InvestmentReportActivity.searchUserId = toField.getText().toString();
        if (act.popupFilter != null && act.popupFilter.isShowing()) {
            act.popupFilter.dismiss();
        }
        act.page = 1;
        // The adapter may not exist yet, in which case only loadReport runs.
        if (act.adapter != null) {
            act.adapter.items.clear();
            act.adapter.notifyDataSetChanged();
        }
        act.loadReport();
    }
}
