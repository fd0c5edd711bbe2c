/*
 * Click listener that closes the ekycDialogPopup held by RemitFragment; it keeps no state beyond
 * the fragment reference.
 */
package app.beneficiary;

import android.view.View;

/** Dismiss third dialog */
public final class DismissThirdDialogClickListener implements View.OnClickListener {
    public final RemitFragment fragment;
    public DismissThirdDialogClickListener(RemitFragment f) { this.fragment = f; }
    @Override public final void onClick(View v) { fragment.ekycDialogPopup.dismiss(); }
}
