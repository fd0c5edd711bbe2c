/*
 * Key exchange listener that reports its outcome through a latch and a shared flag. On success it
 * loads AIDs and CAPKs from file, updates the activity's progress views, hides the splash and
 * starts card detection. On failure it shows the error text in red. In either case the latch is
 * counted down once and ret[0] records the outcome, so the activity, ret and countDownLatch fields
 * must be set before the exchange calls back.
 */
package in.raltevik.payment.sdk;

import android.graphics.Color;
import android.view.View;

import logging.AppLogger;

import java.util.concurrent.CountDownLatch;

class KeyInjectionCallback implements KeyExchangeListener {
    PaymentActivity activity;
    boolean[] ret;
    CountDownLatch countDownLatch;
    @Override
    public void onSuccess() {

        KeyManager.getInstance().loadAidsFromFile();
        KeyManager.getInstance().loadCapksFromFile();
        TerminalParameters.getInstance().setKeyExchangeCompleted(false);
        AppLogger.info("onSuccess: keyInjection Done");

        activity.round_progress_bar.setVisibility(View.INVISIBLE);
        activity.progressBarText.setText("Fetching Keys");

        activity.splashScreen.setVisibility(View.GONE);
        ret[0] =  true;
        countDownLatch.countDown();
        activity.startCardDetection(false);
    }

    @Override
    public void onFailure(String s) {
        countDownLatch.countDown();
        activity.progressBarText.setText(s + " on key Injection");
        activity.progressBarText.setTextColor(Color.parseColor("#FF0000"));
        activity.round_progress_bar.setVisibility(View.INVISIBLE);
        AppLogger.error(activity.TAG + "onFailure: keyInjection failed ");
        ret[0] =  false;
    }
}
