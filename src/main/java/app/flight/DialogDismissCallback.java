/*
 * Closes the fragment's complaintDialog and then the shared warning dialog from DialogManager; it
 * is given as the handler of the success dialog after a ticket submission.
 */
package app.flight;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class DialogDismissCallback implements RefreshCallback {
    public final FlightTicketFragment fragment;

    public DialogDismissCallback(FlightTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.complaintDialog.dismiss();
        DialogManager.getInstance().dismissWarning();
    }
}
