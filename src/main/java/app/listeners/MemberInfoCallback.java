/*
 * Handles the member-info lookup reply for MemberInfoActivity. On Action "1" it parses the JSON
 * body, copies each section array into the SessionStore singleton, opens MemberInfoViewActivity
 * and clears the search fields. On "5" it shows an alert. On any other Action, or a network
 * failure, it shows the activity's error dialog. The raw JSON and the server message are kept on
 * the activity as lastMessage and errorMessage.
 */
package app.listeners;

import android.content.Intent;

import app.util.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberInfoActivity;
import com.ixdenia.memberinfo.MemberInfoViewActivity;

import json.JsonObjectWrapper;

import org.json.JSONException;

public final class MemberInfoCallback implements retrofit2.Callback<Object> {
    public final MemberInfoActivity activity;

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // On network failure the progress is hidden and the error dialog shown, without updating
        // lastMessage or errorMessage.
        MemberInfoActivity.dismissProgress(this.activity);
        this.activity.showErrorDialog();
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        MemberInfoActivity memberInfoActivity = this.activity;
        MemberInfoActivity.dismissProgress(memberInfoActivity);
        memberInfoActivity.lastMessage = "";
        memberInfoActivity.errorMessage = "";
        // Gson turns the body back into a JSON string so Action and message can be read by key;
        // the same string is parsed again below.
        memberInfoActivity.lastMessage = RestClient.createGson().toJson(response.body());
        String string = JsonUtils.getJsonString("Action", memberInfoActivity.lastMessage);
        // errorMessage is set here for every Action value, so the later branches re-read the same
        // text.
        memberInfoActivity.errorMessage = JsonUtils.getJsonString("message", memberInfoActivity.lastMessage);
        if (string.equals("1")) {
            JsonObjectWrapper jSONObject = null;
            try {
                jSONObject = new JsonObjectWrapper(memberInfoActivity.lastMessage);
                // A section whose value is an empty string is stored as null; otherwise its array
                // is stored. On a full pass all eleven SessionStore fields are reassigned, so
                // nothing from an earlier lookup is left behind.
                if (jSONObject.getString("User").equals("")) {
                    SessionStore.getInstance().user = null;
                } else {
                    SessionStore.getInstance().user = jSONObject.getArray("User");
                }
                if (jSONObject.getString("Transactions").equals("")) {
                    SessionStore.getInstance().transactions = null;
                } else {
                    SessionStore.getInstance().transactions = jSONObject.getArray("Transactions");
                }
                if (jSONObject.getString("Txn_errors").equals("")) {
                    SessionStore.getInstance().txnErrors = null;
                } else {
                    SessionStore.getInstance().txnErrors = jSONObject.getArray("Txn_errors");
                }
                if (jSONObject.getString("Complaints").equals("")) {
                    SessionStore.getInstance().complaints = null;
                } else {
                    SessionStore.getInstance().complaints = jSONObject.getArray("Complaints");
                }
                if (jSONObject.getString("Messages").equals("")) {
                    SessionStore.getInstance().messages = null;
                } else {
                    SessionStore.getInstance().messages = jSONObject.getArray("Messages");
                }
                if (jSONObject.getString("Wallet").equals("")) {
                    SessionStore.getInstance().wallet = null;
                } else {
                    SessionStore.getInstance().wallet = jSONObject.getArray("Wallet");
                }

                if (jSONObject.getString("Collection").equals("")) {
                    SessionStore.getInstance().collection = null;
                } else {
                    SessionStore.getInstance().collection = jSONObject.getArray("Collection");
                }

                if (jSONObject.getString("History").equals("")) {
                    SessionStore.getInstance().history = null;
                } else {
                    SessionStore.getInstance().history = jSONObject.getArray("History");
                }
                // The three distributor sections are checked with hasKey first, and a missing key
                // is treated the same as an empty one.
                if (jSONObject.hasKey("Micro Distributor")) {
                    if (jSONObject.getString("Micro Distributor").equals("")) {
                        SessionStore.getInstance().microDistributor = null;
                    } else {
                        SessionStore.getInstance().microDistributor = jSONObject.getArray("Micro Distributor");
                    }
                } else {
                    SessionStore.getInstance().microDistributor = null;
                }

                if (jSONObject.hasKey("Distributor")) {
                    if (jSONObject.getString("Distributor").equals("")) {
                        SessionStore.getInstance().distributor = null;
                    } else {
                        SessionStore.getInstance().distributor = jSONObject.getArray("Distributor");
                    }
                } else {
                    SessionStore.getInstance().distributor = null;
                }

                if (jSONObject.hasKey("Master Distributor")) {
                    if (jSONObject.getString("Master Distributor").equals("")) {
                        SessionStore.getInstance().masterDistributor = null;
                    } else {
                        SessionStore.getInstance().masterDistributor = jSONObject.getArray("Master Distributor");
                    }
                } else {
                    SessionStore.getInstance().masterDistributor = null;
                }
                // The view activity starts only after every section has been written, and the
                // mobile and member id fields are then cleared for the next search.
                memberInfoActivity.startActivity(new Intent(memberInfoActivity, MemberInfoViewActivity.class));
                memberInfoActivity.mobileField.setText("");
                memberInfoActivity.memberIdField.setText("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (string.equals("5")) {
            memberInfoActivity.errorMessage = JsonUtils.getJsonString("message", memberInfoActivity.lastMessage);
            MemberInfoActivity.dismissProgress(memberInfoActivity);
            JsonUtils.showAlert(memberInfoActivity.errorMessage);
        } else {
            // Any other Action value shows the activity's error dialog instead.
            memberInfoActivity.errorMessage = JsonUtils.getJsonString("message", memberInfoActivity.lastMessage);
            MemberInfoActivity.dismissProgress(memberInfoActivity);
            memberInfoActivity.showErrorDialog();
        }
    }

    public MemberInfoCallback(MemberInfoActivity memberInfoActivity) {
        this.activity = memberInfoActivity;
    }
}
