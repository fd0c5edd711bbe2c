/*
 * Handles a ticket submission reply for the flight ticket fragment. The body is serialised to JSON
 * into the fragment's ticketId field and its "message" into ticketUrl. An Action of "1" shows that
 * message in DialogManager's success dialog, whose handler closes complaintDialog. Any other
 * Action builds a new ErrorDialog in loadingHelper, whose OK button closes it through
 * DialogCancelCallback. The progress dialog is closed after either branch.
 */
package app.flight;

import com.ixdenia.Common.RestClient;

import app.dialog.ErrorDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class SubmitResponseCallback implements Callback<Object> {
    public final FlightTicketFragment fragment;

    public SubmitResponseCallback(FlightTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Both are cleared first; ticketId then holds the whole serialised body and ticketUrl the
        // message text.
        this.fragment.ticketId = "";
        this.fragment.ticketUrl = "";
        this.fragment.ticketId = RestClient.createGson().toJson(response.body());
        String actionTag = DashboardHelper.getJsonString("Action", this.fragment.ticketId);
        if (actionTag.equals("1")) {
            this.fragment.ticketUrl = DashboardHelper.getJsonString("message", this.fragment.ticketId);
            DialogManager.getInstance().showSuccess(this.fragment.getActivity(), "", this.fragment.ticketUrl, "Ok", new DialogDismissCallback(this.fragment));
        } else {
            this.fragment.ticketUrl = DashboardHelper.getJsonString("message", this.fragment.ticketId);
            // The new dialog replaces any one held before; DialogCancelCallback reads
            // loadingHelper when OK is tapped, so it closes this one.
            this.fragment.loadingHelper = new ErrorDialog(this.fragment.getActivity());
            this.fragment.loadingHelper.setTitle("");
            // A null or empty message falls back to the fixed text, so the error dialog never
            // opens blank.
            if (this.fragment.ticketUrl == null || this.fragment.ticketUrl.length() <= 0) {
                this.fragment.loadingHelper.setMessage("Something Went Wrong Try Again Later");
            } else {
                this.fragment.loadingHelper.setMessage(this.fragment.ticketUrl);
            }
            this.fragment.loadingHelper.showOkButton();
            this.fragment.loadingHelper.setOnOkClick(new DialogCancelCallback(this.fragment));
            this.fragment.loadingHelper.show();
        }
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A transport failure closes the progress dialog and shows a generic error dialog.
        DialogManager.getInstance().dismissInfo();
        // Same dialog setup as the error branch above, always with the fixed text.
        this.fragment.loadingHelper = new ErrorDialog(this.fragment.getActivity());
        this.fragment.loadingHelper.setTitle("");
        this.fragment.loadingHelper.setMessage("Something Went Wrong Try Again Later");
        this.fragment.loadingHelper.showOkButton();
        this.fragment.loadingHelper.setOnOkClick(new DialogCancelCallback(this.fragment));
        this.fragment.loadingHelper.show();
    }
}
