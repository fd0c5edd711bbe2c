/*
 * Checks the commission form's three inputs in order, shows a toast naming the first empty one and
 * stops, or else closes the popup, shows a wait dialog and enqueues a request. The request map
 * gets two fixed entries, the three field texts and values read from the activity's prefs.
 * CommissionResponseCallback receives the reply, and it dismisses the wait dialog on both success
 * and failure.
 */
package app.loans.ui;

import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import app.prefs.DialogManager;
import util.DebugLog;
import util.StringUtils;

import com.ixdenia.Loans.HtmlActivity;

import java.util.HashMap;

/**
 * Validates the commission form and sends the commission request
 */
public final class CommissionClickListener implements View.OnClickListener {

    /**
     * The activity supplies the inputs, popup, prefs and dialogs used here, and it is passed on to
     * the response callback.
     */
    public final HtmlActivity activity;

    public CommissionClickListener(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String error;
        // Only the first empty field is reported because the checks are chained; with the first
        // input empty and the others filled, the toast reads Enter Booking ID.
        if (StringUtils.textEquals(activity.nameInput, "")) {
            error = "Enter Booking ID";
        } else if (StringUtils.textEquals(activity.notesInput, "")) {
            error = "Enter Amount";
        } else if (StringUtils.textEquals(activity.serviceTypeInput, "")) {
            error = "Select Date";
        } else {
            error = null;
        }

        // Returning here means an incomplete form leaves the popup open and sends nothing.
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            return;
        }

        // The wait dialog is shown before the request is queued, so the callback's dismissInfo has
        // something to close.
        activity.popupWindow.dismiss();
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");

        // The map collects the request parameters under the key names passed to each helper call,
        // for example bookingid, amount and date for the three inputs.
        java.util.HashMap<String, String> details = new java.util.HashMap<>();
        details.put("type", "HotelsCommissionRequest");
        details.put("eDevice", "ANDROID");
        RequestParamSteps.putFieldText(activity.nameInput, details, "bookingid");
        RequestParamSteps.putFieldText(activity.notesInput, details, "amount");
        RequestParamSteps.putFieldText(activity.serviceTypeInput, details, "date");
        RequestParamSteps.putPrefAndValue(activity.prefs, "userid", details, "userid", "admin_id", "10001");
        FormSteps.putPref(activity.prefs, "roleid", details, "roleid");
        // The helper returns the call that is enqueued, and CommissionResponseCallback handles
        // both the reply and a failure.
        DebugLog.putAndRequest(activity.prefs, "token", details, "token", details).enqueue(new CommissionResponseCallback(activity));
    }
}
