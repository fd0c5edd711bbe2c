/*
 * Reacts to scrolling of the payment history list. A positive vertical delta hides the keyboard
 * and the floating button, and any other delta, including zero, shows the button again.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.PaymentHistoryActivity;

public final class PaymentHistoryScrollListener extends RecyclerView.OnScrollListener {
    public final PaymentHistoryActivity activity;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            in.raltevik.payment.sdk.Utils.hideKeyboard(this.activity);
            this.activity.fabToggle.hide();
            return;
        }
        this.activity.fabToggle.show();
    }

    public PaymentHistoryScrollListener(PaymentHistoryActivity paymentHistoryActivity) {
        this.activity = paymentHistoryActivity;
    }
}
