/*
 * Puts the fragment into its failed-transaction summary when run. It records the message and
 * failure flags, hides the selection and processing views, plays the failure animation, and fills
 * in the merchant name, description, amount and duration. A retry button appears only when
 * RaltevikPaymentConstants.RETRY_TXN is set, and the print button only when a reference number was
 * passed. It ends by loading the device configuration and refreshing the summary view.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;

import in.raltevik.payment.sdk.RaltevikPaymentConstants;
import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.TerminalParameters;

/** Switches the fragment to the summary screen for a failed transaction. */
public final class ShowFailureRunnable implements Runnable {
    public final AepsDetectFragment fragment;
    public final String message;
    public final String transactionId;

    public ShowFailureRunnable(AepsDetectFragment aepsDetectFragment, String message, String transactionId) {
        this.fragment = aepsDetectFragment;
        this.message = message;
        this.transactionId = transactionId;
    }

    @Override
    public final void run() {
        this.fragment.txt_message = this.message;
        this.fragment.isSuccess = false;
        this.fragment.isProcessingStarted = false;
        // The global amount is shown via String.valueOf of a double, so an amount of 100 appears
        // as "100.0".
        this.fragment.summary_amount.setText(String.valueOf(TransactionAmountParameters.getInstance().getTransactionGlobalAmount()));
        this.fragment.viewSelectBank.setVisibility(View.GONE);
        this.fragment.viewSelectAadhaar.setVisibility(View.GONE);
        this.fragment.viewSelectAmount.setVisibility(View.GONE);
        this.fragment.viewProcessing.setVisibility(View.GONE);
        this.fragment.viewSummaryScreen.setVisibility(View.VISIBLE);
        this.fragment.mini_zigzag_authentication.setVisibility(View.VISIBLE);
        this.fragment.imageViewClose.setVisibility(View.GONE);
        this.fragment.viewProcessing.setVisibility(View.GONE);
        this.fragment.transaction_lottie.setAnimation(R.raw.failure_animation);
        this.fragment.transaction_lottie.playAnimation();
        this.fragment.merchant_name.setText(TerminalParameters.getInstance().getMerchantName());
        AepsDetectFragment aepsDetectFragment = this.fragment;
        aepsDetectFragment.textViewTransactionDescription.setText(this.message);
        // The retry flag is logged first and then decides the retry button's visibility.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TransactionFailed-AePs-Retry-Status : ");
        stringBuilder.append(RaltevikPaymentConstants.getInstance().RETRY_TXN);
        aepsDetectFragment.printLogString(stringBuilder.toString());
        if (RaltevikPaymentConstants.getInstance().RETRY_TXN) {
            this.fragment.button_retry.setVisibility(View.VISIBLE);
        } else {
            this.fragment.button_retry.setVisibility(View.GONE);
        }
        this.fragment.transaction_time.setText(this.fragment.getTransactionDuration());
        // Print is hidden first and is shown again only when a reference number is present.
        this.fragment.button_print.setVisibility(View.GONE);
        String referenceNumber = this.transactionId;
        // A null or empty transactionId leaves the fragment's transaction_id and the RRN text as
        // they were.
        if (!(referenceNumber == null || referenceNumber.isEmpty())) {
            this.fragment.transaction_id = this.transactionId;
            this.fragment.rrn_title_text.setText("Reference Number");
            this.fragment.textViewRRN.setText(this.fragment.transaction_id);
            this.fragment.button_print.setVisibility(View.VISIBLE);
        }
        // Called last, after every summary field above has been written.
        this.fragment.loadDeviceConfig();
        this.fragment.refreshSummaryView();
    }
}
