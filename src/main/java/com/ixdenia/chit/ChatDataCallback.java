/*
 * Handles a Retrofit response for the ChatSavingsReport it was built with. onResponse keeps the
 * body as a JSON string in report.chatId, acts on an Action code, styles the notice views, and
 * then turns the data array into sorted maps that the report saves and loads. An exception outside
 * the Action check ends with the no-data view shown, while onFailure only dismisses the info
 * dialog.
 */
package com.ixdenia.chit;

import android.graphics.Color;
import android.view.View;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChatDataCallback implements Callback<Object> {
  public final ChatSavingsReport report;

  @Override
  public final void onResponse(Call<Object> call, Response<Object> response) {
    ChatSavingsReport report = this.report;
    try {

      DialogManager.getInstance().dismissInfo();
      report.chatId = "";
      // Every later lookup reads this JSON string written by Gson, not the response object.
      report.chatId =  RestClient.createGson().toJson(response.body());
      DashboardHelper.getJsonString("Action" ,
          report.chatId );

      // "0" reports an error message, "5" forces the app to reset
      try {
        // Failures here are caught locally, so they never stop the notice and data handling below.
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper( report.chatId);
        if(jsonObjectWrapper.has("Action"))
        {
          if( jsonObjectWrapper.getString("Action").equals("0") )
          {
            report.chatName = DashboardHelper.getJsonString("message" ,
                report.chatId);
            DashboardHelper.showError(report.chatName);
          }
          else if( jsonObjectWrapper.getString("Action").equals("5") )
          {
            report.chatName = DashboardHelper.getJsonString("message" ,
                report.chatId);
            DashboardHelper.resetAndRestartApp(report.chatName);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Parsed again outside the inner try, so a failure here shows the no-data view.
      JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper( report.chatId);

      // If the title is present and non-empty, the title and card are shown. If it is present but
      // empty, both are hidden. If it is absent, only the card is hidden and the title keeps its
      // current visibility.
      if ( jsonObjectWrapper.has("noticetitle")) {
        if ( !jsonObjectWrapper.getString("noticetitle").equals("")) {
          report.noticeTitle.setVisibility(View.VISIBLE);
          report.noticeTitle.setText(jsonObjectWrapper.getString("noticetitle"));
          report.noticeCard.setVisibility(View.VISIBLE);
        }
        else {
          report.noticeCard.setVisibility(View.GONE);
          report.noticeTitle.setVisibility(View.GONE);
        }
      }
      else {
        report.noticeCard.setVisibility(View.GONE);
      }

      // Color.parseColor throws on an unknown colour string, and that exception lands in the outer
      // catch. Without the key, a fixed default colour is used.
      if ( jsonObjectWrapper.has("noticetitlecolor"))
        report.noticeTitle.setTextColor(Color.parseColor(
            jsonObjectWrapper.getString("noticetitlecolor")));
      else
        report.noticeTitle.setTextColor(Color.parseColor("#E91E63"));


      // Without a noticeid key, the id view keeps its current visibility and text.
      if (jsonObjectWrapper.has("noticeid")) {
        if ( jsonObjectWrapper.getString("noticeid").equals("")) {
          report.noticeId.setVisibility(View.GONE);
        }
        else {
          report.noticeId.setVisibility(View.VISIBLE);
          report.noticeId.setText(jsonObjectWrapper.getString("noticeid"));
        }
      }

      // Unlike the title, the id and card colours have no default and stay unchanged when the key
      // is absent.
      if ( jsonObjectWrapper.has("noticeidcolor"))
        report.noticeId.setTextColor(Color.parseColor(jsonObjectWrapper.getString(
            "noticeidcolor")));
      if ( jsonObjectWrapper.has("noticebgcolor"))
        report.noticeCard.setBackgroundColor(Color.parseColor(
            jsonObjectWrapper.getString("noticebgcolor")));
      JsonArrayWrapper tmpList = DashboardHelper.getJsonArrayFromString("data"
          , report.chatId);
      // A null or empty data array leaves chatList untouched; otherwise a new list replaces it.
      if(tmpList != null && tmpList.length() > 0)
      {
        report.chatList = new ArrayList<HashMap<String,String>>();
        HashMap<String,String> tmpData= new HashMap<String, String>();
        for(int pos=0; pos < tmpList.length(); pos++)
        {
          JsonObjectWrapper obj =  DashboardHelper.getJsonObjectAt(tmpList , pos);
          tmpData =   RestClient.createGson().fromJson(obj.toString(),
              new ChatDataMapTypeToken().getType());
          report.chatList.add(tmpData);
        }
        // Sorting comes before saveChats and loadChats, so both receive the list in
        // AuctionAmountComparator order.
        Collections.sort(report.chatList ,new ChatSavingsReport.AuctionAmountComparator());
        report.saveChats("loadchatdata", report.chatList);
        report.loadChats();
      }
      else
      {
        // With no entries, the response's message is kept in chatName and no list is saved or
        // loaded.
        report.chatName = DashboardHelper.getJsonString("message" , report
            .chatId);
      }


    } catch (Exception e) {
      // Any error leaves the views and chatList partly updated, so the no-data view is shown.
      e.printStackTrace();
      report.noDataView.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public final void onFailure(Call<Object> call, Throwable t) {
    // A failed call leaves every view as it was, and the no-data view is not shown.
    DialogManager.getInstance().dismissInfo();
  }

  public ChatDataCallback(ChatSavingsReport report) {
    this.report = report;
  }

}
