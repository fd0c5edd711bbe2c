/*
 * Reacts to a bank picked from the list. The bank's name, IIN and logo go into the shared
 * TransactionAmountParameters. The fragment then hides the bank list and shows the Aadhaar view,
 * adding the beneficiary section only for Fund Transfer. Finally the header shows the chosen bank,
 * read back from the stored values.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;

import com.squareup.picasso.Picasso;

/** Stores the chosen bank and moves on to the Aadhaar entry view. */
public final class BankSelectItemClickListener implements OnItemClickListener {
    public final AepsDetectFragment fragment;

    public BankSelectItemClickListener(AepsDetectFragment aepsDetectFragment) {
        this.fragment = aepsDetectFragment;
    }

    @Override
    public final void onItemClick(AepsBankData aepsBankData) {
        TransactionAmountParameters.getInstance().setBankName(aepsBankData.getBankName());
        TransactionAmountParameters.getInstance().setBankIIN(aepsBankData.getBankIIN());
        TransactionAmountParameters.getInstance().setBankLogo(aepsBankData.getBankLogo());
        this.fragment.hideKeyboard(this.fragment.view);
        // Each visibility change is guarded by the view's current state, so repeated clicks leave
        // the views as they already are.
        if (this.fragment.viewSelectBank.getVisibility() == View.VISIBLE) {
            this.fragment.viewSelectBank.setVisibility(View.GONE);
        }
        if (this.fragment.viewSelectAadhaar.getVisibility() == View.GONE) {
            this.fragment.viewSelectAadhaar.setVisibility(View.VISIBLE);
        }
        // For any other transaction type the beneficiary section is hidden again, in case an
        // earlier Fund Transfer selection left it visible.
        if (this.fragment.mTransactionType.equalsIgnoreCase("Fund Transfer")) {
            if (this.fragment.viewSelectBeneficiaryAadhaar.getVisibility() == View.GONE) {
                this.fragment.viewSelectBeneficiaryAadhaar.setVisibility(View.VISIBLE);
            }
        } else if (this.fragment.viewSelectBeneficiaryAadhaar.getVisibility() == View.VISIBLE) {
            this.fragment.viewSelectBeneficiaryAadhaar.setVisibility(View.GONE);
        }
        // The logo and name are read back from the singleton just written; the image load is given
        // no callback.
        Picasso.get().load(TransactionAmountParameters.getInstance().getBankLogo()).into(this.fragment.imgSelectedBankLogo, null);
        this.fragment.textViewSelectedBankName.setText(TransactionAmountParameters.getInstance().getBankName());
    }
}
