/*
 * Sends complaint feedback when clicked. It shows a loading state, builds a form map from the
 * detail activity's inputs, stored preferences and the given uid, and posts it with the activity's
 * txnId. The nested callback hides the loading state and keeps the response as JSON in the
 * activity. It then either reloads the complaints or shows an error dialog, depending on the
 * "Action" value, and closes the popup in both cases.
 */
package com.ixdenia;

import android.view.View;

import androidx.appcompat.app.ScreenSteps;

import app.prefs.DashboardHelper;
import network.ApiCallback;
import network.ApiResponse2;
import com.ixdenia.Common.RestClient;

import java.util.HashMap;

public final class ComplaintSubmitClickListener implements View.OnClickListener {

    public final MyComplaintsDetailViewActivity.ComplaintListener holder;

    /**
     * Identifier sent under the "uid" key with each request.
     */
    public final String uid;

    public ComplaintSubmitClickListener(MyComplaintsDetailViewActivity.ComplaintListener holder, String uid) {
        this.holder = holder;
        this.uid = uid;
    }

    public final void onClick(View view) {
        holder.activity.showLoading();
        // A fresh map is built per click, so values from an earlier submit never carry over.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "complaints_feedback");
        MyComplaintsDetailViewActivity activity = this.holder.activity;
        // The three inputs feed the "status", "description" and "feedback" keys in that order; the
        // name input goes under "status".
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.nameInput, map, "status");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.complaintTextInput, map, "description");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.serviceTypeInput, map, "feedback");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "userid", map, "userid");
        map.put("uid", this.uid);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.prefs, "roleid", map, "roleid", "admin_id", "10001");
        map.put("eDevice", "ANDROID");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "token", map, "token");
        androidx.recyclerview.widget.FormSteps.putPref(activity.prefs, "parent", map, "parentid");
        // The callback holds this same activity, so the result updates the screen that sent it.
        ScreenSteps.putAndPostForm(map, "txn_id", activity.txnId, map).enqueue(new ComplaintSubmitCallback(activity));
    }

    static final class ComplaintSubmitCallback
      implements ApiCallback<Object>
    {
        public ComplaintSubmitCallback(MyComplaintsDetailViewActivity complaintActivity)
        {
            this.complaintActivity = complaintActivity;
        }

        private final MyComplaintsDetailViewActivity complaintActivity;

        @Override
        public void onSuccess(ApiResponse2<Object> callResponse)
        {
            MyComplaintsDetailViewActivity.dismissLoading(this.complaintActivity);
            // The body is turned back into a JSON string so single fields can be read from it by
            // key.
            String body = RestClient.createGson().toJson(callResponse.body);
            complaintActivity.responseBody = body;
            String str = DashboardHelper.getJsonString("Action", complaintActivity.responseBody);
            complaintActivity.errorMessage = DashboardHelper.getJsonString("message", complaintActivity.responseBody);
            complaintActivity.errorMessage = DashboardHelper.getJsonString("message", complaintActivity.responseBody);
            // "1" reloads the list and "0" shows the error dialog; any other Action value only
            // clears the loading state and leaves the popup open.
            if (str.equals("1")) {
                complaintActivity.loadComplaints();
                complaintActivity.popupWindow.dismiss();
            }
            if (str.equals("0")) {
                complaintActivity.showErrorDialog();
                complaintActivity.popupWindow.dismiss();
            }
        }

        @Override
        public void onError(Throwable throwable)
        {
            // On a failed call only the loading state and an error dialog change; the popup stays
            // open.
            MyComplaintsDetailViewActivity.dismissLoading(this.complaintActivity);
            complaintActivity.showErrorDialog();
        }
    }
}
