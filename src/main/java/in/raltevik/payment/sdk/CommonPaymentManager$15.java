/*
 * Handles the result of one asynchronous transaction status check for the owning
 * CommonPaymentManager. Success is reported through notifyTransactionSuccess and failure through
 * its AEPS transaction listener. Network errors and replies other than 200 or 422 go through
 * retry, which counts down the shared limit array and starts another status check until the count
 * reaches zero. A pending reply instead hands control to completeTransactionWithRetry.
 */
package in.raltevik.payment.sdk;

import android.support.v4.media.ServiceCallSteps;

import logging.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommonPaymentManager$15 implements Callback<TransactionModel> {
    final CommonPaymentManager outer;
    final String tid;
    /**
     * One-element array, so the retry count can change in place and any other holder of the same
     * array sees each change.
     */
    final int[] limit;

    @Override
    public void onFailure(Call<TransactionModel> call, Throwable throwable) {
        AppLogger.log(ServiceCallSteps.finishWith(new StringBuilder(), outer.TAG, "onResponse: doStatusCheckfailed"));
        retry();
    }

    @Override
    public void onResponse(Call<TransactionModel> call, Response<TransactionModel> response) {
        // A 200 reply with code 00, not reversed and status success is a success. Code 00 with any
        // status other than failed, not reversed, is acted on only when pending and otherwise
        // ignored. Every other 200 reply is a failure.
        int code = response.code();
        if (code == 200) {
            TransactionModel model = response.body();

            if (model.response_code.equalsIgnoreCase("00") && !model.is_reversed && model.status.equalsIgnoreCase("success")) {
                resetCounter();
                CommonPaymentManager.notifyTransactionSuccess(outer);

            } else if ((model.response_code.equalsIgnoreCase("00") && !model.status.equalsIgnoreCase("failed")) && !model.is_reversed) {
                if (model.status.equalsIgnoreCase("pending") && model.response_code.equalsIgnoreCase("00"))
                    outer.completeTransactionWithRetry(1, true);
            } else {
                resetCounter();
                outer.mAepsTransactionListener.transactionFailed("Authentication Not Required", tid);
            }

        } else if (code == 422) {
            // A 422 reply resets the counter and is only logged; no listener is notified.
            resetCounter();
            AppLogger.log("%s onResponse: flag as failure", outer.TAG);
        } else
            retry();
    }

    /**
     * Setting zero also means a later retry on this array starts over with 5 checks.
     */
    public final void resetCounter() {
        limit[0] = 0;
        AppLogger.log(ServiceCallSteps.finishWith(new StringBuilder(), outer.TAG, "resetCounter: resettingCounter = 0"));
    }

    /**
     * A count of zero starts a new round of 5 checks. Otherwise the count drops by one, and a
     * check runs with the remaining count while it is above zero. For example, 2 becomes 1 and
     * re-checks, while 1 becomes 0 and reports the failure.
     */
    public final void retry() {
        AppLogger.log(outer.TAG + "retry: retrying " + limit[0]);
        if (limit[0] == 0) {
            CommonPaymentManager.checkTransactionStatus(outer, 5);
        } else {
            int[] remaining = limit;
            remaining[0] = remaining[0] - 1;
            if (remaining[0] > 0)
                CommonPaymentManager.checkTransactionStatus(outer, remaining[0]);
            else {
                AppLogger.log(ServiceCallSteps.finishWith(new StringBuilder(), outer.TAG, "retry: scenario"));
                outer.mAepsTransactionListener.transactionFailed("Transaction failed", tid);
            }
        }
    }

    public CommonPaymentManager$15(CommonPaymentManager manager, String tid, int[] limit) {
        this.outer = manager;
        this.tid = tid;
        this.limit = limit;
    }
}
