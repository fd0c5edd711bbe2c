package app.listeners;

import com.ixdenia.PaymentActivity;

/**
 * "PG_Payment" reply for RazorPay on PaymentActivity: shows the confirm popup (its checkout is PaymentSecond).
 */
public final class RazorPayCallback extends PgPaymentCallback {

    public RazorPayCallback(PaymentActivity activity) {
        super(activity);
    }

    @Override
    public void showGatewayPopup() {
        activity.showSecondPaymentPopup();
    }
}
