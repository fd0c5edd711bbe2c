/*
 * Scroll listener for the payment history list. Scrolling down hides the screen's floating button
 * and its option menu, and any other scroll shows the button again.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.PaymentGatewayHistoryActivity;

public final class PaymentHistoryScrollListener2 extends RecyclerView.OnScrollListener {
    public final PaymentGatewayHistoryActivity activity;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // i2 is the vertical scroll change. A value of zero, which RecyclerView also reports after
        // layout changes, takes the else branch and shows the button.
        final PaymentGatewayHistoryActivity activity = this.activity;
        // Scrolling down hides the button, scrolling up shows it again
        if (i2 > 0) {
            String txnIdFilter = PaymentGatewayHistoryActivity.txnIdFilter;
            final PaymentGatewayHistoryActivity activity2 = activity;
            activity2.hideFabOptions();
            final PaymentGatewayHistoryActivity activity3 = activity2;
            activity3.fab.hide();
        } else {
            activity.fab.show();
        }
    }

    public PaymentHistoryScrollListener2(PaymentGatewayHistoryActivity activity) {
        this.activity = activity;
    }
}
