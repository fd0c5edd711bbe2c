/*
 * Handles the seat-layout reply for the bus seat screen. The body is turned back into JSON text in
 * pendingText and then read by key. Action "1" fills boardingPoints from "proof", saves that list
 * and stores the boarding and dropping point strings. It then builds one SeatItem per "data" entry
 * into dataList and hands the list to redrawSeats. Action "5" passes the message to
 * resetAndRestartApp; any other code shows it in the message dialog.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.BusSeatSelectionNew;
import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.model.SeatItem;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AlertHelper;
import utils.JsonUtils;

public final class BusSeatsCallback implements Callback<Object> {

    public final BusSeatSelectionNew activity;

    public BusSeatsCallback(BusSeatSelectionNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        AlertHelper.getInstance().dismiss();
        this.activity.showMessageDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        String actionCode;
        try {
            BusSeatSelectionNew activity = this.activity;
            // The four fields are reset to new, empty values before parsing, so a new reply never
            // adds to seats or points kept from an earlier one.
            activity.pendingText = "";
            activity.dataList = new ArrayList<>();
            activity.dialogMsg = "";
            activity.boardingPoints = new ArrayList<>();
            // Gson re-serializes the already parsed body so the JsonUtils helpers below can look
            // values up by key in one string.
            activity.pendingText = RestClient.createGson().toJson(response.body());
            try {
                // These view changes and the loader dismissal come before the Action check, so
                // they happen for every code, including error ones.
                activity.lowerLayout.setVisibility(View.VISIBLE);
                activity.upperLayout.setVisibility(View.GONE);
                activity.wheel.setVisibility(View.VISIBLE);
                activity.lowerView.setVisibility(View.VISIBLE);
                activity.wheel.setVisibility(View.VISIBLE);
                AlertHelper.getInstance().dismiss();
                actionCode = JsonUtils.getJsonString("Action", activity.pendingText);
                if (actionCode.equals("1")) {
                    JsonArrayWrapper userArray = JsonUtils.getJsonArrayFromString("proof", activity.pendingText);
                    HashMap map = new HashMap();
                    for (int i = 0; i < userArray.length(); i++) {
                        JsonObjectWrapper busObj = JsonUtils.getJsonObjectAt(userArray, i);
                        // Each proof object goes through Gson with BusSeatsTypeToken so it becomes
                        // a map, and that map is added to boardingPoints.
                        HashMap proofMap = (HashMap) RestClient.createGson().fromJson(busObj.toString(), new BusSeatsTypeToken().getType());
                        activity.boardingPoints.add(proofMap);
                    }
                    DashboardHelper jsonUtils = activity.sharedPrefs;
                    ArrayList<HashMap<String, String>> proofList = activity.boardingPoints;
                    jsonUtils.getClass();
                    // The list is saved under "proof" only after the loop, so the saved copy holds
                    // every proof entry of this reply.
                    JsonUtils.saveListForKey(proofList, "proof", activity);
                    JsonObjectWrapper tripObject = new JsonObjectWrapper(activity.pendingText);
                    activity.apiClient.putText("boarding_point", tripObject.getString("boarding_point"));
                    activity.apiClient.putText("droping_point", tripObject.getString("droping_point"));
                    JsonArrayWrapper busSeatObject = JsonUtils.getJsonArrayFromString("data", activity.pendingText);
                    for (int i = 0; i < busSeatObject.length(); i++) {
                        // Each seat entry gets a fresh SeatItem whose fields are copied as strings
                        // from that entry.
                        SeatItem item = new SeatItem();
                        item.fare = busSeatObject.getJSONObject(i).getString("fare");
                        item.baseFare = busSeatObject.getJSONObject(i).getString("baseFare");
                        item.available = busSeatObject.getJSONObject(i).getString("available");
                        item.deck = busSeatObject.getJSONObject(i).getString("zIndex");
                        item.column = busSeatObject.getJSONObject(i).getString("column");
                        item.ladiesSeat = busSeatObject.getJSONObject(i).getString("ladiesSeat");
                        item.length = busSeatObject.getJSONObject(i).getString("length");
                        busSeatObject.getJSONObject(i).getString("malesSeat");
                        busSeatObject.getJSONObject(i).getString("markupFareAbsolute");
                        busSeatObject.getJSONObject(i).getString("markupFarePercentage");
                        item.name = busSeatObject.getJSONObject(i).getString("name");
                        busSeatObject.getJSONObject(i).getString("operatorServiceChargeAbsolute");
                        busSeatObject.getJSONObject(i).getString("operatorServiceChargePercent");
                        item.row = busSeatObject.getJSONObject(i).getString("row");
                        // selected is "0" only when available is exactly "true"; "false", "TRUE"
                        // or any other text gives "1".
                        if (busSeatObject.getJSONObject(i).getString("available").equals("true")) {
                            item.selected = "0";
                        } else {
                            item.selected = "1";
                        }
                        busSeatObject.getJSONObject(i).getString("serviceTaxAbsolute");
                        busSeatObject.getJSONObject(i).getString("serviceTaxPercentage");
                        item.width = busSeatObject.getJSONObject(i).getString("width");
                        item.deck = busSeatObject.getJSONObject(i).getString("zIndex");
                        activity.dataList.add(item);
                    }
                    // Redraw runs once, after every seat is in dataList.
                    BusSeatSelectionNew.redrawSeats(activity, activity.dataList);
                } else {
                    // Code "5" sends the message to resetAndRestartApp instead of showing the
                    // dialog.
                    if (actionCode.equals("5")) {
                        activity.dialogMsg = JsonUtils.getJsonString("message", activity.pendingText);
                        JsonUtils.resetAndRestartApp(activity.dialogMsg);
                    } else {
                        activity.dialogMsg = JsonUtils.getJsonString("message", activity.pendingText);
                        activity.showMessageDialog();
                    }
                }
            } catch (Exception e) {
                // A parsing or view error ends processing here; seats already added to dataList
                // stay there but are not redrawn.
                e.printStackTrace();
            }
        } catch (Exception ex) {
            // The outer catch covers the field resets and the re-serialization that run before the
            // inner try.
            ex.printStackTrace();
        }
    }
}
