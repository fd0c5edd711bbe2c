package app.ui;

import app.callback.DismissCallback;

/**
 * OK of CommissionFragment's "Oops" dialog. The dialog closes itself after this runs; the screen
 * stays as it is.
 */
public final class ErrorOkClickListener implements DismissCallback {
    public final CommissionFragment fragment;

    public ErrorOkClickListener(CommissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk() {
    }
}
