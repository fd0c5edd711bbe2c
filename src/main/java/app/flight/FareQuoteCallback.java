package app.flight;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Flight.FlighReviewBooking;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

/**
 * Reply to the return fare's flight_FareQuote: the FareBreakdown rows (the same keys as the
 * screen's own quote) are shown in the fare details popup; "ERR", "IIR" and "OUE" show "desc".
 */
public final class FareQuoteCallback implements Callback<Object> {
    public final FlighReviewBooking booking;

    public FareQuoteCallback(FlighReviewBooking booking) {
        this.booking = booking;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        this.booking.responseBody = RestClient.createGson().toJson(response.body());
        this.booking.actionCode = DashboardHelper.getJsonString("Action", this.booking.responseBody);
        if (this.booking.actionCode.equals("0")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.showError(DashboardHelper.getJsonString("message", this.booking.responseBody));
            return;
        } else if (this.booking.actionCode.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(DashboardHelper.getJsonString("message", this.booking.responseBody));
            return;
        }
        try {
            JsonObjectWrapper json = new JsonObjectWrapper(this.booking.responseBody).getJsonObject("response");
            String statusCode = json.getString("status_code");
            if (statusCode.equals("RCS")) {
                JsonArrayWrapper breakdown = json.getJsonObject("Results").getJsonArray("FareBreakdown");
                ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < breakdown.length(); i++) {
                    JsonObjectWrapper item = breakdown.getJsonObject(i);
                    HashMap<String, String> row = new HashMap<String, String>();
                    row.put("Currency", item.getString("Currency"));
                    row.put("PassengerType", item.getString("PassengerType"));
                    row.put("PassengerCount", item.getString("PassengerCount"));
                    row.put("BaseFare", item.getString("BaseFare"));
                    row.put("Tax", item.getString("Tax"));
                    row.put("YQTax", item.getString("YQTax"));
                    rows.add(row);
                }
                if (rows.size() > 0) {
                    this.booking.showFareDetails(rows);
                }
            } else if (statusCode.equals("ERR") || statusCode.equals("IIR") || statusCode.equals("OUE")) {
                this.booking.errorMessage = json.has("desc") ? json.getString("desc") : statusCode;
                this.booking.showSimpleError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        this.booking.showFailureDialog();
    }
}
