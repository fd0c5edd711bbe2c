/*
 * Shows or hides the payout report's floating button based on the list's scroll direction; moving
 * down also closes the extra options.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.PayoutReportActivity;

public final class PayoutReportScrollListener extends RecyclerView.OnScrollListener {
    public final PayoutReportActivity activity;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // When the button reappears, the options closed by hideFabOptions are not reopened. A
        // change of zero counts as upward and shows the button.
        final PayoutReportActivity activity = this.activity;
        // Scrolling down hides the button, scrolling up shows it again
        if (i2 > 0) {
            String selectedMonth = PayoutReportActivity.selectedMonth;
            final PayoutReportActivity activity2 = activity;
            activity2.hideFabOptions();
            final PayoutReportActivity activity3 = activity2;
            activity3.fab.hide();
        } else {
            activity.fab.show();
        }
    }

    public PayoutReportScrollListener(PayoutReportActivity activity) {
        this.activity = activity;
    }
}
