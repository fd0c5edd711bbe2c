/*
 * Returns the fragment from the Aadhaar step to bank selection. The search text is cleared, the
 * Aadhaar, direct IIN submit and no-Aadhaar views are hidden, and the bank list is shown.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;

/** Clears the bank search and shows the bank selection view again. */
public final class ResetBankSearchClickListener implements View.OnClickListener {
    public final AepsDetectFragment fragment;
    public final View view;

    public ResetBankSearchClickListener(AepsDetectFragment aepsDetectFragment, View view) {
        this.fragment = aepsDetectFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Each view is changed only when it is in the opposite state, so tapping again has no
        // further effect. The bank stored earlier in TransactionAmountParameters is not cleared
        // here.
        this.fragment.hideKeyboard(this.view);
        this.fragment.editTextSearchBank.setText("");
        if (this.fragment.viewSelectAadhaar.getVisibility() == View.VISIBLE) {
            this.fragment.viewSelectAadhaar.setVisibility(View.GONE);
        }
        if (this.fragment.viewSelectBank.getVisibility() == View.GONE) {
            this.fragment.viewSelectBank.setVisibility(View.VISIBLE);
        }
        if (this.fragment.viewAepsDirectIINSubmit.getVisibility() == View.VISIBLE) {
            this.fragment.viewAepsDirectIINSubmit.setVisibility(View.GONE);
        }
        if (this.fragment.viewNoAadhaar.getVisibility() == View.VISIBLE) {
            this.fragment.viewNoAadhaar.setVisibility(View.GONE);
        }
    }
}
