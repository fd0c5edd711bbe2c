/*
 * Click handler that closes the pin sheet of PinFragment and then has the fragment refresh its pin
 * views.
 */
package app.ui;

import android.view.View;

public final class DismissAndRefreshListener implements View.OnClickListener {
    public final PinFragment dialog;

    public DismissAndRefreshListener(PinFragment fragment) {
        this.dialog = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.pinSheet.dismiss();
        this.dialog.refreshPinViews();
    }
}
