/*
 * Starts a fresh filtered search on the balance screen. The two inputs and statusSelect are copied
 * into static filters, the popup closes and paging restarts at page 1. The adapter's rows are then
 * emptied. Only after all of that does loadReport run.
 */
package app.scheme;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.schemes.Secoundarybalance;

public final class SearchClickListener implements View.OnClickListener {
    public final Secoundarybalance balance;
    public final EditText firstInput;
    public final EditText secondInput;

    public SearchClickListener(Secoundarybalance balance, EditText firstInput, EditText secondInput) {
        this.balance = balance;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void onClick(View v) {
        this.balance.page = 1;
        this.balance.statusSelect.getText().toString();
        this.balance.getClass();
        Secoundarybalance.txnIdFilter = this.firstInput.getText().toString();
        Secoundarybalance.searchUserId = this.secondInput.getText().toString();
        Secoundarybalance.statusFilter = this.balance.statusSelect.getText().toString();
        if (this.balance.filterPopup != null && this.balance.filterPopup.isShowing()) {
            this.balance.filterPopup.dismiss();
        }
        this.balance.page = 1;
        // The adapter can be null here, so clearing is skipped in that case.
        if (this.balance.adapter != null) {
            this.balance.adapter.rows.clear();
            this.balance.adapter.notifyDataSetChanged();
        }
        this.balance.loadReport();
    }
}
