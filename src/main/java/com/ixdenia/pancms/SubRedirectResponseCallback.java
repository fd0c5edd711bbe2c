/*
 * Handles the reply to the sub-redirect request for a PanActivity in the same way as the first
 * redirect. It saves the "encdata", "broswer" and "urlpost" values under the keys "encdatasub",
 * "broswersub" and "redirecturlsub", then starts RedirectTask. A reply whose Action is not "1"
 * shows the server's message. An exception while parsing shows a generic retry message.
 */
package com.ixdenia.pancms;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import json.JsonObjectWrapper;

import api.ApiCallback;
import api.ApiResponse2;

public final class SubRedirectResponseCallback implements ApiCallback<Object> {

    public final PanActivity activity;

    public SubRedirectResponseCallback(PanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response2) {
        PanActivity activity = this.activity;
        try{
            DialogManager.getInstance().dismissInfo();
            // Reset before serialising, so a failed conversion leaves no stale reply behind.
            activity.response = "";

            activity.response = RestClient.createGson().toJson(response2.body);

            Log.d("panres",""+ activity.response);

            if (DashboardHelper.getJsonString("Action", activity.response).equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.response);


                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.response);

                activity.prefs.putText("encdatasub", jsonObject.getString("encdata"));
                activity.prefs.putText("broswersub", jsonObject.getString("broswer"));
                activity.prefs.putText("redirecturlsub", jsonObject.getString("urlpost"));


                // Started only after all three sub-redirect preferences have been written.
                activity.new RedirectTask().execute();






            } else {
               activity.message = DashboardHelper.getJsonString("message", activity.response);

                activity.showErrorDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
            activity.message = "Something went wrong, please try again.";
            activity.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Throwable err) {
        DialogManager.getInstance().dismissInfo();
    }
}
