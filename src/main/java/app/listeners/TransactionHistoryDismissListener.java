/*
 * Click handler that closes the Transactionhistory breakup sheet. That sheet must already exist
 * when the click arrives.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.Transactionhistory;

public final class TransactionHistoryDismissListener implements android.view.View.OnClickListener {
    public final Transactionhistory transactionHistory;

    public TransactionHistoryDismissListener(Transactionhistory transactionhistory) {
        this.transactionHistory = transactionhistory;
    }

    @Override
    public final void onClick(View view) {
        this.transactionHistory.breakupSheet.dismiss();
    }
}
