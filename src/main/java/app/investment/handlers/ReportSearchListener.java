/*
 * On the filter search button, copies the transaction id and user id into static fields of
 * InvestmentReportActivity and closes the filter popup if it is open. It then starts the report
 * activity with the pending dates, the selected type, both ids and the investment id as extras.
 */
package app.investment.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixdenia.investment.InvestmentReportActivity;
import com.ixdenia.investment.InvestmentSeperateActivity;

public final class ReportSearchListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final EditText txnIdField;
    public final EditText userIdField;

    public ReportSearchListener(InvestmentSeperateActivity activity, EditText txnIdField, EditText userIdField) {
        this.activity = activity;
        this.txnIdField = txnIdField;
        this.userIdField = userIdField;
    }

    @Override
    public void onClick(View v) {
        InvestmentReportActivity.txnId = txnIdField.getText().toString();
        InvestmentReportActivity.searchUserId = userIdField.getText().toString();
        // The null check covers a popup that was never created.
        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
        Intent i = new Intent(activity, InvestmentReportActivity.class);
        // pendingTitle and pendingSubtitle are sent as the from and to dates, and pendingBankName
        // as the selected type.
        i.putExtra("fromdate", activity.pendingTitle);
        i.putExtra("todate", activity.pendingSubtitle);
        i.putExtra("selectedtype", activity.pendingBankName);
        i.putExtra("txnid", InvestmentReportActivity.txnId);
        i.putExtra("searchuserid", InvestmentReportActivity.searchUserId);
        i.putExtra("inv_id", activity.investmentId);
        activity.startActivity(i);
    }
}
