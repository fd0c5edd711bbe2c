package app.listeners;

import com.ixdenia.PaymentActivity;

/**
 * "PG_Payment" reply for PhonePe on PaymentActivity: shows the confirm popup (its page opens in PhonePeActivity or a custom tab).
 */
public final class PhonePeCallback extends PgPaymentCallback {

    public PhonePeCallback(PaymentActivity activity) {
        super(activity);
    }

    @Override
    public void showGatewayPopup() {
        activity.showPhonePePopup();
    }
}
