/*
 * Apply-filter handler for the outstanding balance screen. It empties the current records, closes
 * the date popup if it is showing, and reloads the balances.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.OutStandingBalance;
import com.ixdenia.Views.Edittext_ipay;

public final class OutstandingFilterListener implements View.OnClickListener {
    public final Edittext_ipay amountField;
    public final OutStandingBalance balance;

    public OutstandingFilterListener(OutStandingBalance outStandingBalance, Edittext_ipay edittext_ipay) {
        this.balance = outStandingBalance;
        this.amountField = edittext_ipay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OutStandingBalance outStandingBalance = this.balance;
        // records is emptied before loadBalances runs, so the reload does not start on top of the
        // previous rows.
        outStandingBalance.records.clear();
        this.amountField.getText().toString();
        String str = OutStandingBalance.fromDate;
        OutStandingBalance.fromDate = str;
        PopupWindow popupWindow = outStandingBalance.datePopup;
        // The null check covers a popup that was never created, and dismiss runs only while the
        // popup is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            outStandingBalance.datePopup.dismiss();
        }
        outStandingBalance.loadBalances();
    }
}
