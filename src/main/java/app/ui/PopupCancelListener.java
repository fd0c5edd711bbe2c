/*
 * Dismisses BeneficiaryFragment's unusedPopup when clicked, so that popup must be assigned before
 * the click.
 */
package app.ui;

import android.view.View;

public final class PopupCancelListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;

    public PopupCancelListener(BeneficiaryFragment host) {
        this.fragment = host;
    }

    @Override
    public final void onClick(View view) {
        fragment.unusedPopup.dismiss();
    }
}
