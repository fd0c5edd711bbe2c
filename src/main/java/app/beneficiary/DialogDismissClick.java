/*
 * Click listener that dismisses the spareBranchPopup of the BeneficiaryFragment it was created
 * with.
 */
package app.beneficiary;

import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {
    private final BeneficiaryFragment owner;
    public DialogDismissClick(BeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.spareBranchPopup.dismiss();
    }
}
