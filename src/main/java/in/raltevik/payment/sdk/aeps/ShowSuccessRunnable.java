/*
 * Puts the fragment into its successful-transaction summary when run. It clears the processing
 * flag, hides the selection and processing views, and shows the summary with the success
 * animation, merchant name, message and duration, setting isSuccess before the refresh. Unlike the
 * failure path, the amount text is emptied and the amount, share and print sections are hidden.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;

import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.TerminalParameters;

/** Switches the fragment to the summary screen for a successful transaction. */
public final class ShowSuccessRunnable implements Runnable {
    public final AepsDetectFragment fragment;
    public final String message;

    public ShowSuccessRunnable(AepsDetectFragment aepsDetectFragment, String message) {
        this.fragment = aepsDetectFragment;
        this.message = message;
    }

    @Override
    public final void run() {
        this.fragment.viewSelectBank.setVisibility(View.GONE);
        this.fragment.isProcessingStarted = false;
        this.fragment.viewSelectAadhaar.setVisibility(View.GONE);
        this.fragment.viewSelectAmount.setVisibility(View.GONE);
        this.fragment.viewProcessing.setVisibility(View.GONE);
        this.fragment.viewSummaryScreen.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the zigzag strip while keeping its space in the layout.
        this.fragment.mini_zigzag_authentication.setVisibility(View.INVISIBLE);
        this.fragment.button_retry.setVisibility(View.GONE);
        this.fragment.imageViewClose.setVisibility(View.GONE);
        this.fragment.merchant_name.setText(TerminalParameters.getInstance().getMerchantName());
        this.fragment.txt_message = this.message;
        this.fragment.textViewTransactionDescription.setText(this.fragment.txt_message);
        this.fragment.summary_amount.setText("");
        this.fragment.shareTextLbl.setVisibility(View.GONE);
        this.fragment.amountLayout.setVisibility(View.GONE);
        this.fragment.gridShareEvents.setVisibility(View.GONE);
        this.fragment.button_print.setVisibility(View.GONE);
        // isSuccess is set before the refresh, which is called last, after every field has been
        // written.
        this.fragment.isSuccess = true;
        this.fragment.transaction_lottie.setAnimation(R.raw.success_animation);
        this.fragment.transaction_lottie.playAnimation();
        this.fragment.transaction_time.setText(this.fragment.getTransactionDuration());
        this.fragment.refreshSummaryView();
    }
}
