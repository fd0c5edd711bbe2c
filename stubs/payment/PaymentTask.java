package payment;

import android.app.Activity;

/**
 * Stand-in for the payment-gateway SDK's checkout starter (an outside SDK that can't be had here).
 * The real one opens the gateway's hosted checkout and reports back to the activity; here there is
 * no gateway, so start() only keeps what it was given and opens nothing.
 */
public class PaymentTask {

    public final PaymentRequest request;
    public final Activity activity;
    public final String returnUrl;
    public boolean started;

    public PaymentTask(PaymentRequest request, Activity activity, String returnUrl) {
        this.request = request;
        this.activity = activity;
        this.returnUrl = returnUrl;
    }

    public void start() {
        started = true;
    }
}
