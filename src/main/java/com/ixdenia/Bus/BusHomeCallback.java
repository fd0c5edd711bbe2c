/*
 * Handles the destination-city response for the bus home screen. The body is serialized back to
 * JSON, and its Action field decides the path: "1" rebuilds cityList from the data array and
 * installs a fresh destination adapter, while anything else stores the server's message and shows
 * the error. Every path, including failures and exceptions, dismisses the progress dialog.
 */
package com.ixdenia.Bus;

import android.util.Log;

import app.model.HotelDetails;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;

import json.JsonArrayWrapper;

import network.ApiCallback;
import network.ApiResponse2;

public final class BusHomeCallback implements ApiCallback<Object> {
    public final BusHomeActivity busHome;

    public BusHomeCallback(BusHomeActivity busHomeActivity) {
        this.busHome = busHomeActivity;
    }

    @Override
    public final void onResponse(ApiResponse2<Object> apiResponse2) {
        BusHomeActivity busHomeActivity = busHome;
        try {
            busHomeActivity.responseJson = "";
            busHomeActivity.message = "";
            // The nested assignment stores the serialized body in responseJson first, so the
            // Action lookup and every later lookup read the same text.
            busHomeActivity.message = DashboardHelper.getJsonString("Action", busHomeActivity.responseJson = RestClient.createGson().toJson(apiResponse2.body));
            Log.d("destinca", "" + busHomeActivity.responseJson);
            if (busHomeActivity.message.equals("1")) {
                busHomeActivity.cityList = new ArrayList<>();
                JsonArrayWrapper categoriesArray = DashboardHelper.getJsonArrayFromString("data", busHomeActivity.responseJson);
                // Each element maps cname to hotelId and cid to hotelCode; for example, an element
                // with cname "Pune" and cid "12" becomes hotelId "Pune" and hotelCode "12".
                for (int i = 0; i < categoriesArray.length(); i++) {
                    HotelDetails cityModel = new HotelDetails();
                    cityModel.hotelId = categoriesArray.getObject(i).getString("cname");
                    cityModel.hotelCode = categoriesArray.getObject(i).getString("cid");
                    busHomeActivity.cityList.add(cityModel);
                }
                // A new adapter is built per response over the freshly made list, and because the
                // list is replaced rather than appended to, repeated responses do not duplicate
                // cities.
                busHomeActivity.destinationAdapter = busHomeActivity.new DestinationCityAdapter(busHomeActivity.cityList, busHomeActivity, busHomeActivity.new DestinationSelectListener());
                busHomeActivity.destinationAdapter.notifyDataSetChanged();
                busHomeActivity.destinationResultsView.setAdapter(busHomeActivity.destinationAdapter);
                busHomeActivity.progressDialog.dismiss();
            } else {
                busHomeActivity.message = DashboardHelper.getJsonString("message", busHomeActivity.responseJson);
                busHomeActivity.progressDialog.dismiss();
                busHomeActivity.showError();
            }
        } catch (Exception e) {
            // An exception while handling the body closes the dialog and shows the generic error, as
            // message may still hold the Action code.
            e.printStackTrace();
            busHomeActivity.message = "";
            busHomeActivity.progressDialog.dismiss();
            busHomeActivity.showError();
        }

    }

    @Override
    public final void onFailure(Throwable th) {
        // A network failure leaves message as it was before this call.
        BusHomeActivity busHomeActivity = busHome;
        busHomeActivity.progressDialog.dismiss();
        busHomeActivity.showError();
    }
}
