/*
 * When the dialog's button is clicked, asks the RemitFragment to remove the beneficiary.
 */
package app.beneficiary;

import android.content.DialogInterface;

public final class ConfirmOkClickListener implements DialogInterface.OnClickListener {
    public final RemitFragment fragment;
    public ConfirmOkClickListener(RemitFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // result is not used
        fragment.amountText.equals("0");
        fragment.removeBeneficiary();
    }
}
