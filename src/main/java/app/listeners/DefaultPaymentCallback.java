package app.listeners;

import com.ixdenia.PaymentActivity;

/**
 * "PG_Payment" reply for any other gateway on PaymentActivity: shows the confirm popup (the popup only confirms the order).
 */
public final class DefaultPaymentCallback extends PgPaymentCallback {

    public DefaultPaymentCallback(PaymentActivity activity) {
        super(activity);
    }

    @Override
    public void showGatewayPopup() {
        activity.showInfoPopup();
    }
}
