package app.flight;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.dialog.ErrorDialog;

/**
 * Flight ticket screen part that submits a ticket complaint. SubmitResponseCallback keeps the raw
 * reply in ticketId and its "message" in ticketUrl, shows errors through loadingHelper, and on
 * success DialogDismissCallback closes complaintDialog.
 */
public class FlightTicketFragment extends Fragment {
    public ErrorDialog loadingHelper;
    public Dialog complaintDialog;
    public String ticketId = "";
    public String ticketUrl = "";
}
