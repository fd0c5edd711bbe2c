/*
 * Handles the reply to a chat data request for ChatSavingsReport. It hides the wait dialog, turns
 * the body back into JSON text in chatId and reads its Action field to decide the outcome. When
 * Action is 1 it clears the input and, if the data array has entries, decodes each one into a map
 * and passes the list to saveChats under loadchatdata. Any other Action clears the input and shows
 * the server message in a Snackbar.
 */
package app.chit.ui;

import android.view.View;
import android.widget.TextView;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.google.android.material.snackbar.Snackbar;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.chit.ChatSavingsReport;

import java.util.ArrayList;
import java.util.HashMap;

public final class SavingsReportCallback implements retrofit2.Callback<Object> {
    public final ChatSavingsReport report;

    public SavingsReportCallback(ChatSavingsReport report) {
        this.report = report;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // A failed call only hides the wait dialog and shows no message.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ChatSavingsReport chatReport = this.report;
        try {
            DialogManager.getInstance().dismissInfo();
            chatReport.chatId = "";
            // chatId holds the whole response as JSON text, which the lookups below parse.
            chatReport.chatId = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("Action", chatReport.chatId).equals("1")) {
                chatReport.messageInput.setText("");
                JsonArrayWrapper chatsArray = DashboardHelper.getJsonArrayFromString("data", chatReport.chatId);
                // A null or empty array leaves chatList and the saved chats as they were.
                if (chatsArray != null && chatsArray.length() > 0) {
                    chatReport.chatList = new ArrayList<>();
                    new HashMap();
                    for (int i = 0; i < chatsArray.length(); i++) {
                        JsonObjectWrapper chatObj = DashboardHelper.getJsonObjectAt(chatsArray, i);
                        java.lang.reflect.Type genType = new ChatDataTypeToken().getType();
                        HashMap<String, String> map = (HashMap) RestClient.createGson().fromJson(chatObj.toString(), genType);
                        chatReport.chatList.add(map);
                    }
                    chatReport.saveChats("loadchatdata", chatReport.chatList);
                }
            } else {
                chatReport.chatName = DashboardHelper.getJsonString("message", chatReport.chatId);
                chatReport.messageInput.setText("");
                Snackbar snackbar = Snackbar.make(chatReport.parentLayout, chatReport.chatName, 0);
                // The RETRY action only dismisses the bar and does not send the request again.
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SavingsReportCallback.this.report.snackbar.dismiss();
                    }
                });
                // The Snackbar is stored before it is shown, so the RETRY handler can reach it
                // through the report.
                chatReport.snackbar = snackbar;
                snackbar.getView();
                TextView textView = (TextView) chatReport.snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(-256);
                chatReport.snackbar.show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
