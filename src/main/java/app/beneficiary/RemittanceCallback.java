/*
 * Routes recharge-flow events to the remittance fragment. A submission reloads the remitter, and a
 * recharge result starts the PIN countdown on the fragment's bottom sheet with an empty string.
 * Page-load, payment-start and order-created events are ignored.
 */
package app.beneficiary;

import java.util.List;
import java.util.Map;

import app.api.RechargeCallback;

public final class RemittanceCallback implements RechargeCallback {

    public final RemitFragment fragment;

    public RemittanceCallback(RemitFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The empty bodies here and in the next two methods mean these events change nothing in the
     * fragment.
     */
    @Override
    public void onPageLoaded(int serviceId) {
    }

    @Override
    public void onPaymentStarted(int serviceId, String ackId, String amount,
                                 String payMode, String totalAmount) {
    }

    @Override
    public void onOrderCreated(int serviceId, String pgTag,
                               String redirectUrl, String orderId,
                               String transactionId,
                               List<Map> extraFields) {
    }

    @Override
    public void onSubmitted(int serviceId, String transactionId, String message) {
        fragment.loadRemitter();
    }

    @Override
    public void onRechargeResult(int serviceId, String message) {
        fragment.startPinCountdown(fragment.bottomSheet, "");
    }
}
