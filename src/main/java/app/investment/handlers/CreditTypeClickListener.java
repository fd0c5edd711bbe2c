/*
 * Routes a tap on one of InvestmentActivity's credit options. The chosen type is always saved in
 * the session as "ictype". For the three known types it is also saved as "typecall", the tooltip
 * is dismissed and set to null, and the matching screen or flow starts.
 */
package app.investment.handlers;

import android.content.Intent;
import android.view.View;

import com.ixdenia.IcCreditLimitReportActivity;
import com.ixdenia.investment.InvestmentActivity;

public final class CreditTypeClickListener implements View.OnClickListener {

    public final InvestmentActivity activity;
    public final String creditType;

    public CreditTypeClickListener(InvestmentActivity activity, String creditType) {
        this.activity = activity;
        this.creditType = creditType;
    }

    @Override
    public void onClick(View v) {
        InvestmentActivity a = activity;
        a.session.putText("ictype", creditType);
        // The report opens IcCreditLimitReportActivity, while repayment and purchase first set
        // "checkforcreditlimit" and then call the activity's own flow. Any other type only updates
        // "ictype".
        if (creditType.equals("credit_limit_report")) {
            a.tooltip.dismiss();
            a.tooltip = null;
            a.session.putText("typecall", creditType);
            a.startActivity(new Intent(a, IcCreditLimitReportActivity.class));
        } else if (creditType.equals("credit_repayment")) {
            a.session.putText("typecall", creditType);
            a.tooltip.dismiss();
            a.tooltip = null;
            a.session.putText("checkforcreditlimit", "repayment");
            a.startRepayment();
        } else if (creditType.equals("credit_purchase")) {
            a.session.putText("typecall", creditType);
            a.tooltip.dismiss();
            a.tooltip = null;
            a.session.putText("checkforcreditlimit", "purchasecredit");
            a.startPurchase();
        }
    }
}
