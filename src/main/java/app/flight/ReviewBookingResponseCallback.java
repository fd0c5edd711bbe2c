/*
 * Handles a review booking reply on the booking screen. After the body is serialised to JSON, an
 * Action of "0" shows the server message through showError and "5" resets and restarts the app;
 * both return before the progress dialog is closed. Otherwise Action, status_code and message are
 * copied onto the screen, and the nested "response" object decides what appears. "RCS" always
 * passes the fare rules, billing or empty text to showFareRules, while "IIR" or "ERR" toasts its
 * "desc". Transport failures show the simple error.
 */
package app.flight;

import android.widget.Toast;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Flight.FlighReviewBooking;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class ReviewBookingResponseCallback
        implements Callback<Object> {
    public final FlighReviewBooking booking;

    public ReviewBookingResponseCallback(FlighReviewBooking booking) {
        this.booking = booking;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Cleared first; tempText1 in particular must be empty because the loop below appends to
        // it.
        this.booking.responseBody = "";
        this.booking.messageText = "";
        this.booking.tempText1 = "";
        this.booking.tempText2 = "";
        this.booking.responseBody = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper json = new JsonObjectWrapper(this.booking.responseBody);
            if (json.has("Action")) {
                if (json.getString("Action").equals("0")) {
                    // In these two branches actionCode holds the message text, and since they
                    // return, it keeps that value after the callback.
                    this.booking.actionCode = DashboardHelper.getJsonString("message", this.booking.responseBody);
                    DashboardHelper.showError(this.booking.actionCode);
                    return;
                } else if (json.getString("Action").equals("5")) {
                    this.booking.actionCode = DashboardHelper.getJsonString("message", this.booking.responseBody);
                    DashboardHelper.resetAndRestartApp(this.booking.actionCode);
                    return;
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; the fields are still read and the nested response is
            // still tried.
            e.printStackTrace();
        }
        // Set only when Action is neither "0" nor "5", or when the check above failed to parse.
        this.booking.actionCode = DashboardHelper.getJsonString("Action", this.booking.responseBody);
        // messageText receives the top-level status_code, not a message.
        this.booking.messageText = DashboardHelper.getJsonString("status_code", this.booking.responseBody);
        this.booking.errorMessage = DashboardHelper.getJsonString("message", this.booking.responseBody);
        this.booking.errorMessage = DashboardHelper.getJsonString("message", this.booking.responseBody);
        if (this.booking.actionCode != null && this.booking.actionCode.equals("0")) {
            Toast.makeText(this.booking.getApplicationContext(), this.booking.errorMessage, Toast.LENGTH_SHORT).show();
        }
        try {
            JsonObjectWrapper json = new JsonObjectWrapper(this.booking.responseBody).getJsonObject("response");
            String status_code = json.getString("status_code");
            JsonArrayWrapper jsonArray;
            String desc;
            if (status_code.equals("RCS")) {
                try {
                    new JsonObjectWrapper(json.toString());
                    jsonArray = json.getJsonArray("FareRules");
                    // Fare rules take priority; the billing text is used only when the FareRules
                    // array is empty.
                    if (jsonArray.length() > 0) {
                        // Every entry's FareRuleDetail is kept: with rules [A, B] the shown text
                        // is A and B on separate lines.
                        for (int k = 0; k < jsonArray.length(); k++) {
                            this.booking.tempText1 += (k > 0 ? "\n" : "") + jsonArray.getJsonObject(k).getString("FareRuleDetail");
                        }
                        desc = this.booking.tempText1;
                    } else if (json.has("billing")) {
                        this.booking.tempText2 = json.getString("billing");
                        desc = this.booking.tempText2;
                    } else {
                        // With no rules and no billing, desc is tempText2, cleared at the start,
                        // so showFareRules still runs with an empty string.
                        desc = this.booking.tempText2;
                    }
                    // Every non-failing "RCS" reply reaches this single call.
                    this.booking.showFareRules(null, desc);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (status_code.equals("IIR") || status_code.equals("ERR")) {
                desc = json.getString("desc");
                // For "IIR" or "ERR" the response's "desc" is shown as a short toast.
                Toast.makeText(this.booking.getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
            } else if (this.booking.actionCode.equals("0")) {
                // Any other status shows the simple error only when actionCode is "0".
                this.booking.showSimpleError();
            }
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        // Reached on every path except the two early returns above.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        this.booking.showSimpleError();
        DialogManager.getInstance().dismissInfo();
    }
}
