/*
 * Handles a reply for ChitGroupActivity that clears the message input on success. The body becomes
 * a JSON string in the activity's response field, and its Action code picks the path. On "1", the
 * returned data array replaces chatRows, which are sorted, saved and shown. On "5", the app is
 * reset and restarted with the server message. Any other code hides the keyboard and progress bar,
 * clears the input and shows the message in a snackbar placed at the top. Unlike the balance and
 * notice callbacks, this one closes the loading dialog only when handling throws or the call
 * fails.
 */
package com.ixdenia.chit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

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
public final class ChitGroupCallback implements Callback<Object> {
    /**
     * All results are written straight into this activity's fields and views, including its
     * snackbar.
     */
    public final ChitGroupActivity activity;
    public ChitGroupCallback(ChitGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> bhnaCall, Response<Object> res) {
        try {
            activity.response = "";
            activity.response = RestClient.createGson().toJson(res.body());
            String action = DashboardHelper.getJsonString("Action",activity.response);
            // The input is cleared after "1" and after unlisted codes, but a "5" reply leaves it
            // as typed.
            if(action.equals("1")){
                activity.messageInput.setText(""); //clear message box

                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.response);
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data",activity.response); // get the chat messages
                // chatRows is replaced only when data holds at least one row; an empty or missing
                // array leaves the earlier list and view untouched.
                if(jsonArray != null && jsonArray.length() > 0){
                    activity.chatRows = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> chat = new HashMap<String, String>();
                    for(int i=0;i<jsonArray.length();i++){
                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArray,i);
                        chat = RestClient.createGson().fromJson(obj.toString(),new GroupMapTypeToken().getType());
                        activity.chatRows.add(chat);
                    }
                    // Sorting before saving keeps the stored "loadchatdata" copy and the shown
                    // list in the same IdComparator order.
                    Collections.sort(activity.chatRows, new ChitGroupActivity.IdComparator());
                    activity.saveChats("loadchatdata",activity.chatRows);
                    activity.showChats();
                }
            }else if(action.equals("5")){
                activity.lang = DashboardHelper.getJsonString("message",activity.response);
                DashboardHelper.resetAndRestartApp(activity.lang);
            }else{
                activity.lang = DashboardHelper.getJsonString("message",activity.response);

                // The decor view's window token is used, so the keyboard closes whichever field in
                // the window has focus.
                InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

                activity.progressBar.setVisibility(View.GONE);
                activity.messageInput.setText("");//clear message box

                // show the message with a retry action at the top of the screen in yellow text
                activity.snackbar = Snackbar.make(activity.snackbarLayout, activity.lang, Snackbar.LENGTH_LONG)
                        .setAction("RETRY", new View.OnClickListener() {
                            // RETRY only dismisses the snackbar; the request is not repeated here.
                            @Override
                            public void onClick(View view) {
                                activity.snackbar.dismiss();
                            }
                        });
                activity.snackbar.getView();
                View snackbarLayout = activity.snackbar.getView();
                // If the snackbar view's layout params are not FrameLayout params, this cast
                // throws and the catch below clears the progress without showing the message.
                FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackbarLayout.getLayoutParams();
                // Gravity TOP moves the bar from its usual bottom place to the top of
                // snackbarLayout.
                params.gravity = Gravity.TOP;
                snackbarLayout.setLayoutParams(params);
                ((TextView) snackbarLayout.findViewById(R.id.snackbar_text)).setTextColor(0xFFFFFF00);
                // The snackbar is stored on the activity before showing, so the RETRY handler can
                // reach and dismiss it.
                activity.snackbar.show();
            }
        } catch (Exception e) {
            // Any exception ends handling here. The progress indicators are cleared, but no
            // message is shown.
            e.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            LoadingDialog.getInstance().dismissInfo();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a network failure only the dialog is closed; the input, progress bar and chat list
        // are not touched.
        LoadingDialog.getInstance().dismissInfo();
    }
}
