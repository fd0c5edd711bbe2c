/*
 * Handles the airport list reply: the body is serialised back to JSON with the client's Gson, and
 * its "Action" field picks the branch. On "1", each entry of the "data" array becomes a StringQuad
 * appended to the activity's cities before the city popup is shown. The raw JSON and the action
 * code stay in two activity fields after the callback returns. The progress dialog is closed on
 * every path except an action code other than "0", "1" or "5".
 */
package app.flight;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Flight.FlightBookingActivity;
import com.ixdenia.Flight.Model.StringQuad;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.SessionStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class AirportListCallback implements Callback<Object> {
    /**
     * The screen that issued the request; results, action code and errors are written straight
     * into its public fields.
     */
    public final FlightBookingActivity activity;

    public AirportListCallback(FlightBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Both fields are cleared first, so a failure while serialising leaves them empty rather
        // than holding the previous reply.
        this.activity.sessionValue = "";
        this.activity.alternateSessionValue = "";
        this.activity.sessionValue = RestClient.createGson().toJson(response.body());
        // This code chooses the branch below: "1" fills the list, "5" resets and restarts the app,
        // "0" shows the error dialog.
        this.activity.alternateSessionValue = DashboardHelper.getJsonString("Action", this.activity.sessionValue);
        try {
            JsonObjectWrapper object;
            StringQuad city;
            if (this.activity.alternateSessionValue.equals("1")) {
                DialogManager.getInstance().dismissInfo();
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", this.activity.sessionValue);
                for (int i = 0; i < jsonArray.length(); i++) {
                    object = jsonArray.getJsonObject(i);
                    city = new StringQuad();
                    // Mapping: first is the city, second the airport code, third the airport name,
                    // fourth the country.
                    city.second = object.getString("airport_code");
                    String id = object.getString("id");
                    city.third = object.getString("airport_name");
                    city.first = object.getString("city");
                    city.fourth = object.getString("country");
                    String currency = object.getString("currency");
                    // Cities are appended, not replaced, so entries already in the list stay ahead
                    // of the new ones.
                    this.activity.cities.add(city);
                }
                // Shown only after the whole array is read, so the popup sees the complete list.
                this.activity.showCityPopup();
                SessionStore.getInstance();
            } else if (this.activity.alternateSessionValue.equals("5")) {
                // The action code itself, "5", is the argument passed here.
                DashboardHelper.resetAndRestartApp(this.activity.alternateSessionValue);
                DialogManager.getInstance().dismissInfo();
            } else if (this.activity.alternateSessionValue.equals("0")) {
                this.activity.showErrorDialog();
                DialogManager.getInstance().dismissInfo();
            }
        } catch (Exception e) {
            // A malformed entry stops the loop; the partial list is dropped, the popup is not
            // shown and the generic error dialog is shown instead.
            e.printStackTrace();
            // clear() empties the whole list, including cities that were there before this reply.
            this.activity.cities.clear();
            // Resetting the code means the activity no longer holds "1" after a failed parse.
            this.activity.alternateSessionValue = "";
            DialogManager.getInstance().dismissInfo();
            this.activity.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Network or conversion failure shows the same error dialog as an action code of "0"; the
        // activity fields are left as they were.
        DialogManager.getInstance().dismissInfo();
        this.activity.showErrorDialog();
    }
}
