/*
 * Handles the server reply to a complaint sent from BookingDetailFragment. On Action 1 it clears
 * the complaint form, closes its popup and shows a success dialog. Any other Action puts the
 * reply's message into errorHtml and opens the fragment's error dialog.
 */
package app.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiCallback;
import api.ApiResponse2;

public final class ComplaintCallback implements ApiCallback<Object> {
    public final BookingDetailFragment fragment;

    public ComplaintCallback(BookingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {
        try {
            BookingDetailFragment bookingDetailFragment = this.fragment;
            // Leftover text from an earlier reply is cleared before this one is read.
            bookingDetailFragment.errorHtml = "";
            DialogManager.getInstance().dismissInfo();
            bookingDetailFragment = this.fragment;
            bookingDetailFragment.pendingText = "";
            bookingDetailFragment.unusedStringList = new ArrayList<>();
            // The body is turned back into a JSON string so DashboardHelper.getValue can pick out
            // Action and message by name.
            this.fragment.pendingText = RestClient.getGson().toJson(response.body);
            this.fragment.unusedMapListCopy = new ArrayList<>();
            new HashMap<>();
            if (DashboardHelper.getValue("Action", this.fragment.pendingText).equals("1")) {
                this.fragment.namecomplainE.setText("");
                this.fragment.complaints.setText("");
                this.fragment.popupWindow.dismiss();
                DialogManager.getInstance().showSuccess(this.fragment.getActivity(), "Complaint Registered Successfully", "", "Ok", new com.google.android.gms.internal.cast.TerminalFrameBytes());
                return;
            }
            // The message is stored before showErrorDialog runs.
            this.fragment.errorHtml = DashboardHelper.getValue("message", this.fragment.pendingText);
            this.fragment.showErrorDialog();
        } catch (Exception e) {
            // A reply that cannot be read is only printed; no dialog is opened for it.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // errorHtml is cleared on this path, so the dialog shows the generic failure message
        // rather than an earlier response's text.
        this.fragment.errorHtml = "";
        this.fragment.showErrorDialog();
        DialogManager.getInstance().dismissInfo();
    }
}
