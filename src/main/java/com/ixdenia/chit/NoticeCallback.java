/*
 * Handles a reply for ChitGroupActivity that carries both a notice and chat data. The body is
 * serialized back to a JSON string in the activity's response field. The notice card's title, id,
 * colors and visibility are set from optional keys first. Only then does the Action code pick a
 * branch: "1" updates the toolbar and replaces and shows the sorted chat rows, "5" resets and
 * restarts the app, and every other code shows the server message. Any exception is both printed
 * and shown to the user.
 */
package com.ixdenia.chit;

import android.graphics.Color;
import android.view.View;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import helpers.LoadingDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback for handling responses from a web service.
 */
public final class NoticeCallback implements Callback<Object> {

    /**
     * The notice views, toolbar and chat fields written below all belong to this activity.
     */
    public final ChitGroupActivity activity;
    public NoticeCallback(ChitGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> res) {
        // Hide Progress Dialog
        try {
            LoadingDialog.getInstance().dismissInfo();
            activity.response = "";
            activity.response = RestClient.createGson().toJson(res.body());
            //display the notice in the card

            JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.response);
            // A present, non-empty title shows both title and card, and an empty title hides both.
            // A missing key hides only the card, leaving the title's own visibility as it was.
            if(jsonObject.has("noticetitle")){
                if(!jsonObject.getString("noticetitle").equals("")){
                    activity.noticeTitle.setVisibility(View.VISIBLE);
                    activity.noticeTitle.setText(jsonObject.getString("noticetitle"));
                    activity.noticeCard.setVisibility(View.VISIBLE);
                }else{
                    activity.noticeCard.setVisibility(View.GONE);
                    activity.noticeTitle.setVisibility(View.GONE);
                }
            }else{
                activity.noticeCard.setVisibility(View.GONE);
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot read. That
            // jumps to the catch and skips everything below, including the Action handling.
            if(jsonObject.has("noticetitlecolor")){
                activity.noticeTitle.setTextColor(Color.parseColor(jsonObject.getString("noticetitlecolor")));
            }else{
                // Without a color key the title falls back to a fixed default, so a color from an
                // earlier reply does not linger.
                activity.noticeTitle.setTextColor(Color.parseColor("#E91E63"));
            }

            // When the noticeid key is absent, the id view keeps its earlier visibility and text.
            if(jsonObject.has("noticeid")){
                if(jsonObject.getString("noticeid").equals("")){
                    activity.noticeId.setVisibility(View.GONE);
                }else{
                    activity.noticeId.setVisibility(View.VISIBLE);
                    activity.noticeId.setText(jsonObject.getString("noticeid"));
                }
            }
            // Id and background colors change only when supplied, so earlier values stay
            // otherwise.
            if(jsonObject.has("noticeidcolor")){
                activity.noticeId.setTextColor(Color.parseColor(jsonObject.getString("noticeidcolor")));
            }

            if(jsonObject.has("noticebgcolor")){
                activity.noticeCard.setBackgroundColor(Color.parseColor(jsonObject.getString("noticebgcolor")));
            }

            // Action is read only after the notice is drawn, so the notice still shows when the
            // reply is an error.
            String action = DashboardHelper.getJsonString("Action",activity.response);
            if(action.equals("1")){
                JsonObjectWrapper jsonObj = new JsonObjectWrapper(activity.response);
                // For name "Gold" and amount "5000", the title reads "Gold- ₹ 5000".
                activity.toolbarTitle.setText(jsonObj.getString("name") + "- \u20b9 " + jsonObj.getString("amount"));
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data",activity.response);
                // With a missing or empty data array, chatRows ends up empty and nothing is saved
                // or shown.
                activity.chatRows = new ArrayList<HashMap<String, String>>();
                if(jsonArray != null && jsonArray.length() > 0){
                    activity.chatRows = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> chat = new HashMap<String, String>();
                    for(int i=0;i<jsonArray.length();i++){
                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArray,i);
                        chat = RestClient.createGson().fromJson(obj.toString(),new NoticeMapTypeToken().getType());
                        activity.chatRows.add(chat);
                    }
                    // Rows are sorted before saving so the stored "loadchatdata" copy and the
                    // display share one order.
                    Collections.sort(activity.chatRows, new ChitGroupActivity.IdComparator());
                    activity.saveChats("loadchatdata",activity.chatRows);
                    activity.showChats();

                }
            }else if(action.equals("0")){
                // Action "0" and any unlisted code both end in showError with the server message.
                activity.lang = DashboardHelper.getJsonString("message",activity.response);
                DashboardHelper.showError(activity.lang);// display error data to the user
            }else if(action.equals("5")){
                activity.lang = DashboardHelper.getJsonString("message",activity.response);
                DashboardHelper.resetAndRestartApp(activity.lang);
            }else{
                activity.lang = DashboardHelper.getJsonString("message",activity.response);
                DashboardHelper.showError(activity.lang);// display error data to the user
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the balance callback, a failure here is reported to the user with the
            // exception's text.
            DashboardHelper.showError(e.toString());// display error data to the user
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a network failure only the dialog is closed; the notice card and chat list keep their
        // earlier state.
        LoadingDialog.getInstance().dismissInfo();
    }
}
