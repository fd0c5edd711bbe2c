/*
 * Click listener that dismisses the thirdSheet of the BeneficiaryFragment it was created with.
 */
package app.beneficiary;

import android.view.View;

public final class DialogCloseClick implements View.OnClickListener {
    private final BeneficiaryFragment owner;
    public DialogCloseClick(BeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.thirdSheet.dismiss();
    }
}
