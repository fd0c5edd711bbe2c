/*
 * Turns the price-list API response into airport data on the shared CalculateIntent. onResponse
 * dismisses the info dialog, serializes the body back to JSON with Gson and keeps it in
 * responseBody, then looks for an "Action" field. An "Action" of "0" shows the message as an
 * error, any other value resets and restarts the app, and in both cases parsing stops. Otherwise
 * each "price_list" entry becomes a map in airportRecords, and its "air" value is appended to
 * airportNames.
 */
package app.booking;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Packages.CalculateIntent;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import network.ApiCallback;
import network.ApiResponse2;

import java.util.ArrayList;
import java.util.HashMap;

/** Handles the price list response for {@link CalculateIntent}. */
public final class CalculateIntentCallback implements ApiCallback<Object> {
    public final CalculateIntent calculateIntent;

    public CalculateIntentCallback(CalculateIntent calculateIntent) {
        this.calculateIntent = calculateIntent;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed call only closes the wait dialog; no message is shown and the screen's lists
        // keep their previous contents.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            CalculateIntent intent = calculateIntent;
            // Clearing responseBody and airportRecords first means a failed parse leaves an empty
            // record list instead of entries from an earlier response.
            intent.responseBody = "";
            intent.airportRecords = new ArrayList<>();
            // The body arrives as an untyped object, so it is turned back into a JSON string for
            // the wrapper and helper parsers below.
            intent.responseBody = RestClient.createGson().toJson(response.body);
            try {
                JsonObjectWrapper jsonObj = new JsonObjectWrapper(intent.responseBody);
                // A response carrying an "Action" code is a status message instead of a price list
                if (jsonObj.has("Action")) {
                    if (jsonObj.getString("Action").equals("0")) {
                        intent.message = DashboardHelper.getJsonString(
                                "message", intent.responseBody);
                        DashboardHelper.showError(intent.message);
                    } else {
                        intent.message = DashboardHelper.getJsonString(
                                "message", intent.responseBody);
                        DashboardHelper.resetAndRestartApp(intent.message);
                    }
                    return;
                }
            } catch (Exception e) {
                // If the Action check throws, the error is only logged and parsing of the price
                // list still runs.
                e.printStackTrace();
            }

            try {
                intent.airportNames = new ArrayList<>();
                intent.bookingItems = new JsonArrayWrapper();
                intent.bookingItems = DashboardHelper.getJsonArrayFromString(
                        "price_list", intent.responseBody);
                new HashMap<>();

                // Each element yields one map, so a price_list of three objects gives three
                // records and then three names in the same order.
                for (int i = 0; i < intent.bookingItems.length(); i++) {
                    JsonObjectWrapper pricelist = intent.bookingItems.getObject(i);
                    HashMap hash = (HashMap) RestClient.createGson().fromJson(pricelist.toString(),
                            new HashMapTypeToken().getType());
                    intent.airportRecords.add(hash);
                }

                for (int j = 0; j < intent.airportRecords.size(); j++) {
                    intent.airportNames.add(intent.airportRecords.get(j).get("air"));
                }
            } catch (Exception e) {
                // A failure inside the first loop keeps the records added so far but leaves
                // airportNames empty, because names are filled only after every record is read.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
