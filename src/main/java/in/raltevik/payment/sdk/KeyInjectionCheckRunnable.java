/*
 * Shows the activity's splash screen and prints a trace line before and after; run it on the UI
 * thread.
 */
package in.raltevik.payment.sdk;

import android.view.View;

class KeyInjectionCheckRunnable implements Runnable{
    PaymentActivity activity;
    @Override
    public void run() {
        System.out.println("checkKeyInjection-run");
        activity.splashScreen.setVisibility(View.VISIBLE);
        System.out.println("checkKeyInjection-end");
    }
}
