/*
 * Hides the activity's splash screen when run; the activity field must be set first.
 */
package in.raltevik.payment.sdk;

import android.view.View;

class HideSplashRunnable implements Runnable{
    PaymentActivity activity;
    @Override
    public void run() {
        activity.splashScreen.setVisibility(View.GONE);
    }
}
