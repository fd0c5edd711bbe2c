/*
 * Click handler that dismisses the copyBeneficiaryPopup of the PinFragment it was created with.
 */
package app.ui;

import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {

    public final PinFragment fragment;

    public DialogDismissListener2(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.copyBeneficiaryPopup.dismiss();
    }
}
