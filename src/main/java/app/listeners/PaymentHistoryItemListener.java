/*
 * Receives a pick from the payment history status dialog, stores the chosen text in statusText2
 * and writes it into statusInput.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.PaymentGatewayHistoryActivity;

public final class PaymentHistoryItemListener implements DialogInterface.OnClickListener {
    public final PaymentGatewayHistoryActivity activity;
    public final ArrayAdapter adapter;
    public final String source;

    public PaymentHistoryItemListener(PaymentGatewayHistoryActivity paymentGatewayHistoryActivity, ArrayAdapter arrayAdapter) {
        this.activity = paymentGatewayHistoryActivity;
        this.adapter = arrayAdapter;
        // The source is fixed to "order" and compared below with the same literal, so every pick
        // updates statusInput.
        this.source = "order";
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = (String) this.adapter.getItem(i);
        PaymentGatewayHistoryActivity activity = this.activity;
        activity.statusText2 = str;
        if (this.source == "order") {
            activity.statusInput.setText(activity.statusText2);
        }
    }
}
