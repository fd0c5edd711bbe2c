/*
 * Retrofit callback for the member information request. The body is serialised to JSON and kept in
 * the activity's lastMessage, and its Action field chooses the path. For Action 1 with sub_type
 * MEMBER_VIEW, each entry of the data array becomes an ordered map and the member info popup
 * opens. For Action 1 with any other sub_type, the report sections are copied into SessionStore
 * and MemberInfoViewActivity is started. Action 5 passes the message to
 * JsonUtils.showActionMessage, and any other value shows the error dialog.
 */
package app.listeners;

import android.content.Intent;

import apputils.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberInfoActivity;
import com.ixdenia.memberinfo.MemberInfoViewActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MemberInfoCallback2 implements Callback<Object> {
    public final MemberInfoActivity activity;

    public MemberInfoCallback2(MemberInfoActivity memberinfoactivity) {
        activity = memberinfoactivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure closes progress and goes straight to the error dialog without touching
        // lastMessage or errorMessage.
        MemberInfoActivity.dismissProgress(activity);
        activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MemberInfoActivity.dismissProgress(activity);
        activity.lastMessage = "";
        activity.errorMessage = "";
        // The assignment inside the call both stores the serialised body in lastMessage and parses
        // Action from it.
        String s = JsonUtils.getString("Action", activity.lastMessage = RestClient.createGson().toJson(response.body()));
        if (s.equals("1"))
        {
            try {
                // A body that does not parse as a JSON object ends in the outer catch and is only
                // logged.
                JsonObjectWrapper jsonobjectwrapper = new JsonObjectWrapper(activity.lastMessage);
                // memberInfoList is replaced before sub_type is checked. So a response without
                // sub_type, which returns here with nothing shown, still leaves an empty list
                // behind.
                activity.memberInfoList = new ArrayList();
                if (!jsonobjectwrapper.has("sub_type")) {
                    return;
                }
                // Any sub_type other than MEMBER_VIEW is handled as a full member report.
                if (jsonobjectwrapper.getString("sub_type").equals("MEMBER_VIEW"))
                {
                    JsonArrayWrapper jsonarraywrapper = JsonUtils.getArray("data", activity.lastMessage);
                    new LinkedHashMap();
                    for (int i = 0; i < jsonarraywrapper.length(); i++) {
                        JsonObjectWrapper member = JsonUtils.getObjectAt(jsonarraywrapper, i);
                        // Each member object is parsed again through MemberViewTypeToken into a
                        // LinkedHashMap<String, Object>, which keeps the server's field order.
                        LinkedHashMap linkedhashmap = (LinkedHashMap)RestClient.createGson().fromJson(member.toString(), (new MemberViewTypeToken()).getType());
                        activity.memberInfoList.add(linkedhashmap);
                    }
                    activity.showMemberInfoPopup();
                    return;
                }
                // Sections are stored one by one in this order. If one throws, those already
                // stored keep their new values, the rest keep their old ones, and the view
                // activity is not started.
                try {
                    // an empty value clears the stored section
                    if (jsonobjectwrapper.getString("User").equals(""))
                        SessionStore.getInstance().memberUser = null;
                    else
                        SessionStore.getInstance().memberUser = jsonobjectwrapper.getArray("User");
                    if (jsonobjectwrapper.getString("Transactions").equals(""))
                        SessionStore.getInstance().memberTransactions = null;
                    else
                        SessionStore.getInstance().memberTransactions = jsonobjectwrapper.getArray("Transactions");
                    if (jsonobjectwrapper.getString("Txn_errors").equals(""))
                        SessionStore.getInstance().memberTxnErrors = null;
                    else
                        SessionStore.getInstance().memberTxnErrors = jsonobjectwrapper.getArray("Txn_errors");
                    if (jsonobjectwrapper.getString("Complaints").equals(""))
                        SessionStore.getInstance().memberComplaints = null;
                    else
                        SessionStore.getInstance().memberComplaints = jsonobjectwrapper.getArray("Complaints");
                    if (jsonobjectwrapper.getString("Messages").equals(""))
                        SessionStore.getInstance().memberMessages = null;
                    else
                        SessionStore.getInstance().memberMessages = jsonobjectwrapper.getArray("Messages");
                    if (jsonobjectwrapper.getString("Wallet").equals(""))
                        SessionStore.getInstance().memberWallet = null;
                    else
                        SessionStore.getInstance().memberWallet = jsonobjectwrapper.getArray("Wallet");
                    if (jsonobjectwrapper.getString("Collection").equals(""))
                        SessionStore.getInstance().memberCollection = null;
                    else
                        SessionStore.getInstance().memberCollection = jsonobjectwrapper.getArray("Collection");
                    if (jsonobjectwrapper.getString("History").equals(""))
                        SessionStore.getInstance().memberHistory = null;
                    else
                        SessionStore.getInstance().memberHistory = jsonobjectwrapper.getArray("History");
                    // The three distributor sections are checked with has first, so a missing key
                    // stores null just as an empty string does.
                    if (jsonobjectwrapper.has("Micro Distributor") && !jsonobjectwrapper.getString("Micro Distributor").equals(""))
                        SessionStore.getInstance().memberMicroDistributors = jsonobjectwrapper.getArray("Micro Distributor");
                    else
                        SessionStore.getInstance().memberMicroDistributors = null;
                    if (jsonobjectwrapper.has("Distributor") && !jsonobjectwrapper.getString("Distributor").equals(""))
                        SessionStore.getInstance().memberDistributors = jsonobjectwrapper.getArray("Distributor");
                    else
                        SessionStore.getInstance().memberDistributors = null;
                    if (jsonobjectwrapper.has("Master Distributor") && !jsonobjectwrapper.getString("Master Distributor").equals(""))
                        SessionStore.getInstance().memberMasterDistributors = jsonobjectwrapper.getArray("Master Distributor");
                    else
                        SessionStore.getInstance().memberMasterDistributors = null;
                    // The view activity is started only after every section has been stored.
                    activity.startActivity(new Intent(activity, MemberInfoViewActivity.class));
                }
                catch (Exception exception1) {
                    exception1.printStackTrace();
                }
            }
            catch (JSONException jsonexception1) {
                jsonexception1.printStackTrace();
            }
        } else
        if (s.equals("5"))
        {
            // Action 5 and the fallback both read message into errorMessage before showing it.
            activity.errorMessage = JsonUtils.getString("message", activity.lastMessage);
            activity.progressDialog.dismiss();
            JsonUtils.showActionMessage(activity.errorMessage);
        } else
        {
            s.equals("0");
            activity.errorMessage = JsonUtils.getString("message", activity.lastMessage);
            activity.progressDialog.dismiss();
            activity.showErrorDialog();
        }
    }
}
