/*
 * Processes the reply to one asynchronous transaction status check for the owning
 * CommonPaymentManager. A confirmed success records the session transaction id in
 * RaltevikPaymentConstants. It then shows the account balance for static transaction types 5, 8
 * and 10, or otherwise passes the session result data to mTransactionListener. Failures go to the
 * same listener's onTransactionFailure. Network errors and unexpected HTTP codes run retry, which
 * counts down the shared one-element limit array and re-checks until zero, while a pending reply
 * goes to completeTransactionWithRetry.
 */
package in.raltevik.payment.sdk;

import android.support.v4.media.ServiceCallSteps;

import logging.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommonPaymentManager$3 implements Callback<TransactionModel> {
    final CommonPaymentManager outer;
    final String tid;
    /**
     * Shared one-element counter changed in place by resetCounter and retry.
     */
    final int[] limit;

    @Override
    public void onFailure(Call<TransactionModel> call, Throwable throwable) {
        AppLogger.log(ServiceCallSteps.finishWith(new StringBuilder(), outer.TAG, "onResponse: doStatusCheckfailed"));
        retry();
    }

    @Override
    public void onResponse(Call<TransactionModel> call, Response<TransactionModel> response) {
        int code = response.code();
        if (code == 200) {
            TransactionModel model = response.body();

            if (model.response_code.equalsIgnoreCase("00") && !model.is_reversed && model.status.equalsIgnoreCase("success")) {
                resetCounter();

                // The id is saved before either success branch, so it is already set when the
                // balance display or the listener runs.
                RaltevikPaymentConstants.getInstance().setTransactionId(outer.transactionSession.transactionId);

                // Tests the static transaction type held by CommonPaymentManager, not a value from
                // the session.
                if (CommonPaymentManager.transactionType == 8 ||
                        CommonPaymentManager.transactionType == 5 ||
                        CommonPaymentManager.transactionType == 10) {
                    outer.showAccountBalance();
                } else {
                    outer.mTransactionListener.onTransactionSuccess(outer.transactionSession.getResultData(), "Transaction Success");
                }

            } else if ((model.response_code.equalsIgnoreCase("00") && !model.status.equalsIgnoreCase("failed")) && !model.is_reversed) {
                // Code 00 with a status other than failed and not reversed: only pending triggers
                // completeTransactionWithRetry, and any other such status is ignored.
                if (model.status.equalsIgnoreCase("pending") && model.response_code.equalsIgnoreCase("00"))
                    outer.completeTransactionWithRetry(1, true);
            } else {
                resetCounter();
                outer.mTransactionListener.onTransactionFailure("Transaction Failed", tid);
            }

        } else if (code == 422) {
            // A 422 reply resets the counter and is only logged; the listener is not called.
            resetCounter();
            AppLogger.log("%s onResponse: flag as failure", outer.TAG);
        } else
            retry();
    }

    public final void resetCounter() {
        // Zero makes the next retry on this array start a fresh round of 5 checks.
        limit[0] = 0;
        AppLogger.log(ServiceCallSteps.finishWith(new StringBuilder(), outer.TAG, "resetCounter: resettingCounter = 0"));
    }

    /**
     * A count of zero restarts with 5 checks. Otherwise the count is decremented, and a check runs
     * with what remains while it is positive. For example, 2 becomes 1 and re-checks, while 1
     * becomes 0 and calls onTransactionFailure.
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
                outer.mTransactionListener.onTransactionFailure("Transaction failed", tid);
            }
        }
    }

    public CommonPaymentManager$3(CommonPaymentManager manager, String tid, int[] limit) {
        this.outer = manager;
        this.tid = tid;
        this.limit = limit;
    }
}
