package app.listeners;

import com.ixdenia.PaymentActivity;

/**
 * "PG_Payment" reply for LanneNex on PaymentActivity: shows the confirm popup (its checkout is the getepay kit's MainPgActivity).
 */
public final class LanneNexCallback extends PgPaymentCallback {

    public LanneNexCallback(PaymentActivity activity) {
        super(activity);
    }

    @Override
    public void showGatewayPopup() {
        activity.showPaymentPopup();
    }
}
