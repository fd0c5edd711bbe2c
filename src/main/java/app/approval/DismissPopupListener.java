package app.approval;

import android.view.View;

/**
 * Closes the image preview popup of the request list.
 */
public final class DismissPopupListener implements View.OnClickListener {
    public final BankDetailsFragment fragment;

    public DismissPopupListener(BankDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.popupWindow.dismiss();
    }
}
