/*
 * Click listener that closes RemitFragment's bottomSheetDialogB, the same sheet
 * RemitterGoClickListener dismisses once a remitter number has been entered.
 */
package app.beneficiary;

import android.view.View;

/** Dismiss second dialog (B) */
public final class DismissSecondDialogClickListener implements View.OnClickListener {
    public final RemitFragment fragment;
    public DismissSecondDialogClickListener(RemitFragment f) { this.fragment = f; }
    @Override public final void onClick(View v) { fragment.bottomSheetDialogB.dismiss(); }
}
