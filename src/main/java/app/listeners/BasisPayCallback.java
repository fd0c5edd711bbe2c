package app.listeners;

import com.ixdenia.PaymentActivity;

/**
 * "PG_Payment" reply for BasisPay on PaymentActivity: shows the confirm popup (its checkout is the SDK's PaymentTask).
 */
public final class BasisPayCallback extends PgPaymentCallback {

    public BasisPayCallback(PaymentActivity activity) {
        super(activity);
    }

    @Override
    public void showGatewayPopup() {
        activity.showPaymentTaskPopup();
    }
}
