/*
 * Closes the fragment's loadingHelper dialog; the field is read when the callback runs, so it
 * closes whichever dialog is stored there then.
 */
package app.flight;

import callbacks.DismissCallback;

public final class DialogCancelCallback implements DismissCallback {
    public final FlightTicketFragment fragment;

    public DialogCancelCallback(FlightTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.loadingHelper.dismiss();
    }
}
