/*
 * Handles a fare rules reply on the review booking screen. The body is re-serialised to JSON and
 * stored on the screen along with its "Action", "status_code" and "message" fields. An Action of
 * "5" resets and restarts the app and "0" shows the server message; both end the method early.
 * Otherwise the nested "response" object is read: status "RCS" shows the fare rules or billing
 * text, and "IIR" or "ERR" toasts its "desc" text. On every other path the progress dialog is
 * closed at the end.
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

public final class ReviewBookingFareCallback
        implements Callback<Object> {
    public final FlighReviewBooking booking;

    public ReviewBookingFareCallback(FlighReviewBooking booking) {
        this.booking = booking;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Cleared so text from an earlier reply cannot carry over; tempText1 must start empty
        // because the loop below appends to it.
        this.booking.responseBody = "";
        this.booking.messageText = "";
        this.booking.tempText1 = "";
        this.booking.tempText2 = "";
        this.booking.responseBody = RestClient.createGson().toJson(response.body());
        this.booking.actionCode = DashboardHelper.getJsonString("Action", this.booking.responseBody);
        // messageText receives the top-level status_code here, not a message.
        this.booking.messageText = DashboardHelper.getJsonString("status_code", this.booking.responseBody);
        this.booking.errorMessage = DashboardHelper.getJsonString("message", this.booking.responseBody);
        // For an Action of "0" the message is toasted here, and the branch below also passes it to
        // showError, so both appear.
        if (this.booking.actionCode != null && this.booking.actionCode.equals("0")) {
            Toast.makeText(this.booking.getApplicationContext(), this.booking.errorMessage, Toast.LENGTH_SHORT).show();
        }
        try {
            JsonObjectWrapper jsonObject1 = new JsonObjectWrapper(this.booking.responseBody);
            // The two early returns in this block skip the dismissInfo call at the end of the
            // method.
            if (jsonObject1.has("Action")) {
                if (jsonObject1.getString("Action").equals("5")) {
                    this.booking.errorMessage = DashboardHelper.getJsonString("message", this.booking.responseBody);
                    DashboardHelper.resetAndRestartApp(this.booking.errorMessage);
                    return;
                } else if (jsonObject1.getString("Action").equals("0")) {
                    this.booking.errorMessage = DashboardHelper.getJsonString("message", this.booking.responseBody);
                    DashboardHelper.showError(this.booking.errorMessage);
                    return;
                }
            }
        } catch (Exception e) {
            // A parse failure here is only logged; processing goes on with the nested response.
            e.printStackTrace();
        }
        try {
            // If "response" or its status_code is missing, the outer catch logs it and only the
            // progress dialog is closed.
            JsonObjectWrapper json = new JsonObjectWrapper(this.booking.responseBody).getJsonObject("response");
            String status_code = json.getString("status_code");
            int i;
            JsonArrayWrapper jsonArray;
            String desc;
            if (status_code.equals("RCS")) {
                try {
                    // The parsed copy is discarded; it only serves to send control to the inner
                    // catch when json's text does not parse.
                    new JsonObjectWrapper(json.toString());
                    jsonArray = json.getJsonArray("FareRules");
                    // Fare rules take priority; "billing" is used only when the FareRules array is
                    // empty, and with neither nothing is shown.
                    if (jsonArray.length() > 0) {
                        // Every FareRuleDetail is kept: two rules show both texts on separate
                        // lines.
                        for (i = 0; i < jsonArray.length(); i++) {
                            this.booking.tempText1 += (i > 0 ? "\n" : "") + jsonArray.getJsonObject(i).getString("FareRuleDetail");
                        }
                        desc = this.booking.tempText1;
                        this.booking.showFareRules(null, desc);
                    } else if (json.has("billing")) {
                        desc = json.getString("billing");
                        // tempText2 keeps the billing text after this callback returns.
                        this.booking.tempText2 = desc;
                        this.booking.showFareRules(null, desc);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (status_code.equals("IIR") || status_code.equals("ERR")) {
                // Both codes are handled alike: the "desc" text of the response is shown as a
                // short toast.
                desc = json.getString("desc");
                Toast.makeText(this.booking.getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
            } else if (this.booking.actionCode.equals("0")) {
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
        // A transport failure shows the simple error and closes the progress dialog, leaving the
        // stored reply fields as they were.
        this.booking.showSimpleError();
        DialogManager.getInstance().dismissInfo();
    }
}
