/*
 * Receives the reply to the registration request sent by submitRegistration. onResponse hides the
 * progress dialog, stores the body as Gson text in the activity's responseBody and branches on its
 * "Action" value: "1" shows a success dialog closed through RegisterAepsCloseListener, "5" and "0"
 * show the reply's message in an error dialog, and anything else shows it after "Empty Response".
 * onFailure shows a warning with the "txnmessage" pref text and a "View Report" option handled by
 * ReportNavigationCallback.
 */
package com.ixdenia.Aeps;

import android.util.Log;

import solbera.RegisterAepsCloseListener;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubmitCallback implements Callback<Object> {
  final RegisterAepsActivity activity;

  SubmitCallback(RegisterAepsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<Object> call, Response<Object> response) {
    final RegisterAepsActivity context2 = activity;
    try {
      final RegisterAepsActivity registerAepsActivity = context2;
      DialogManager.getInstance().dismissInfo();
      registerAepsActivity.responseBody = "";
      registerAepsActivity.responseBody = RestClient.createGson().toJson(response.body());
      Log.d("aepsresponse", "" + registerAepsActivity.responseBody);
      // A reply without "Action" throws at equals. The exception is logged and an error dialog
      // is shown.
      String Action = DashboardHelper.getJsonString("Action", registerAepsActivity.responseBody);
      registerAepsActivity.responseMessage = DashboardHelper.getJsonString("message", registerAepsActivity.responseBody);
      if (Action.equals("1")) {
        // DashboardHelper.pendingType is a static field, so "update" stays set for any code
        // reading it after this screen closes.
        DashboardHelper.pendingType = "update";
        DialogManager.getInstance().showSuccess(registerAepsActivity,
          "", registerAepsActivity.responseMessage, "Ok", new RegisterAepsCloseListener(context2));
      } else if (Action.equals("5")) {
        // Action "5" reads the capitalised "Message" key, replacing the lowercase "message" read
        // above; the other branches reread the lowercase key.
        registerAepsActivity.responseMessage = DashboardHelper.getJsonString("Message", registerAepsActivity.responseBody);
        registerAepsActivity.showErrorDialog(registerAepsActivity.responseMessage);
      } else if (Action.equals("0")) {
        registerAepsActivity.responseMessage = DashboardHelper.getJsonString("message", registerAepsActivity.responseBody);
        registerAepsActivity.showErrorDialog(registerAepsActivity.responseMessage);
      } else {
        registerAepsActivity.responseMessage = DashboardHelper.getJsonString("message", registerAepsActivity.responseBody);
        registerAepsActivity.showErrorDialog("Empty Response" + registerAepsActivity.responseMessage);
      }
    } catch (Exception e) {
      e.printStackTrace();
      activity.showErrorDialog("Empty Response");
    }
  }

  @Override
  public void onFailure(Call<Object> call, Throwable t) {
    // The warning shows the "txnmessage" pref text rather than the Throwable, and its report
    // option is routed through ReportNavigationCallback.
    DialogManager.getInstance().showWarning(activity,
      "Oops",
      PrefsStore.getText("txnmessage"),
      "ok",
      "View Report",
      "",
      new ReportNavigationCallback(this));
    DialogManager.getInstance().dismissInfo();
  }
}
