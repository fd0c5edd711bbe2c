/*
 * Click handler that dismisses the AccountSelectFragment's popupWindow. Every exception in the
 * block, including one raised by the dismiss itself, is caught and printed, so no error leaves the
 * click handler.
 */
package app.ui2;

import android.view.View;

public final class ErrorDismissListener implements View.OnClickListener {
    public final AccountSelectFragment fragment;

    public ErrorDismissListener(AccountSelectFragment accountSelectFragment) {
        this.fragment = accountSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountSelectFragment accountSelectFragment = this.fragment;
        try {
            accountSelectFragment.popupWindow.dismiss();
            // The follow-up step always fails; its exception is only logged.
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
