/*
 * Click listener that closes RemitFragment's bottomSheetDialogD, the same sheet
 * AddBeneficiaryClickListener dismisses before sending its request.
 */
package app.beneficiary;

import android.view.View;

/** Dismiss first dialog (D) */
public final class DismissFirstDialogClickListener implements View.OnClickListener {
    public final RemitFragment fragment;
    public DismissFirstDialogClickListener(RemitFragment f) { this.fragment = f; }
    @Override public final void onClick(View v) { fragment.bottomSheetDialogD.dismiss(); }
}
