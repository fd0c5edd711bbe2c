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

/**
 * Retrofit callback that reads the review-booking response into fields on the booking screen, then
 * shows fare rules, a message or a failure.
 */
public final class ReviewBookingResponseCallback
        implements Callback<Object> {
    public final FlighReviewBooking booking;

    public ReviewBookingResponseCallback(FlighReviewBooking booking) {
        this.booking = booking;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Clears the previous call's values so a parse that fails part-way never shows stale data.
        this.booking.responseText = "";
        this.booking.statusCode = "";
        this.booking.fareRuleDetail = "";
        this.booking.billing = "";
        // The body is turned back into JSON text because every later lookup reads from this
        // string.
        this.booking.responseText = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper json = new JsonObjectWrapper(this.booking.responseText);
            // Action "0" and "5" stop handling here; any other value, or no Action at all, falls
            // through to the status_code branch.
            if (json.has("Action")) {
                if (json.getString("Action").equals("0")) {
                    this.booking.action = DashboardHelper.getJsonString("message", this.booking.responseText);
                    DashboardHelper.showError(this.booking.action);
                    return;
                } else if (json.getString("Action").equals("5")) {
                    this.booking.action = DashboardHelper.getJsonString("message", this.booking.responseText);
                    DashboardHelper.resetAndRestartApp(this.booking.action);
                    return;
                }
            }
        } catch (Exception e) {
            // A body that is not a JSON object is only logged, and processing continues below.
            e.printStackTrace();
        }
        this.booking.action = DashboardHelper.getJsonString("Action", this.booking.responseText);
        this.booking.statusCode = DashboardHelper.getJsonString("status_code", this.booking.responseText);
        this.booking.message = DashboardHelper.getJsonString("message", this.booking.responseText);
        this.booking.message = DashboardHelper.getJsonString("message", this.booking.responseText);
        if (this.booking.action != null && this.booking.action.equals("0")) {
            Toast.makeText(this.booking.getApplicationContext(), this.booking.message, Toast.LENGTH_SHORT).show();
        }
        try {
            // Anything that throws below, such as a missing "response" object, skips straight to
            // dismissing the dialog.
            JsonObjectWrapper json = new JsonObjectWrapper(this.booking.responseText).getJsonObject("response");
            String status_code = json.getString("status_code");
            JsonArrayWrapper jsonArray;
            String desc;
            if (status_code.equals("RCS")) {
                try {
                    new JsonObjectWrapper(json.toString());
                    jsonArray = json.getJsonArray("FareRules");
                    if (jsonArray.length() > 0) {
                        // Only the last entry's FareRuleDetail is kept: with rules [A, B] the
                        // shown text is B.
                        for (int k = 0; k < jsonArray.length(); k++) {
                            this.booking.fareRuleDetail = jsonArray.getJsonObject(k).getString("FareRuleDetail");
                        }
                        desc = this.booking.fareRuleDetail;
                    } else if (json.has("billing")) {
                        this.booking.billing = json.getString("billing");
                        desc = this.booking.billing;
                    } else {
                        // With neither rules nor billing, desc is the empty string set at the top.
                        desc = this.booking.billing;
                    }
                    this.booking.showFareRules(null, desc);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (status_code.equals("IIR") || status_code.equals("ERR")) {
                desc = json.getString("desc");
                Toast.makeText(this.booking.getApplicationContext(), desc, Toast.LENGTH_SHORT).show();
            } else if (this.booking.action.equals("0")) {
                this.booking.showFailure();
            }
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        // Runs on every path except the two early returns, which leave the info dialog open.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A transport failure shows the failure screen and still closes the info dialog.
        this.booking.showFailure();
        DialogManager.getInstance().dismissInfo();
    }
}
