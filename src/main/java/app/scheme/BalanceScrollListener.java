/*
 * Shows or hides the floating buttons according to scroll direction. A positive dy, a downward
 * scroll, hides the extra buttons and the main fab. A zero or negative dy shows the main fab only.
 */
package app.scheme;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.schemes.Secoundarybalance;

public final class BalanceScrollListener extends RecyclerView.OnScrollListener {
    public final Secoundarybalance balance;

    public BalanceScrollListener(Secoundarybalance balance) {
        this.balance = balance;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Secoundarybalance balance = this.balance;
        if (dy > 0) {
            String str = Secoundarybalance.statusFilter;
            this.balance.hideFabs();
            this.balance.fab.hide();
        } else {
            this.balance.fab.show();
        }
    }
}
