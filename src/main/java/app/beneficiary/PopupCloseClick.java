/*
 * Click listener that closes RemitFragment's confirmRechargePopup only when it exists and is
 * showing; otherwise the click does nothing.
 */
package app.beneficiary;

import android.view.View;

public final class PopupCloseClick implements View.OnClickListener {
    private final RemitFragment fragment;

    public PopupCloseClick(RemitFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        RemitFragment fragmentRef = this.fragment;
        if (fragmentRef.confirmRechargePopup != null && fragmentRef.confirmRechargePopup.isShowing()) {
            fragmentRef.confirmRechargePopup.dismiss();
        }
    }
}
