/*
 * Handles the Retrofit response for MemberBalanceActivity's member request. The body is turned
 * back into JSON text with RestClient's Gson, the info dialog is dismissed, and the "Action" field
 * picks the outcome. On "1", the "data" and "modes" arrays become lists of maps that are published
 * on AppSession; the activity's paymentMethods and paymentNames are filled from child members, and
 * loadMembers is called. On "5", the message goes to DashboardHelper.resetAndRestartApp. Any other
 * value shows the error dialog, and a network failure does the same after dismissing the info
 * dialog.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberBalanceActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MemberBalanceCallback implements Callback<Object> {
    public final MemberBalanceActivity activity;

    public MemberBalanceCallback(MemberBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MemberBalanceActivity activity = this.activity;
        try {
            // Both lists are recreated for every response, and AppSession receives these same list
            // objects further down.
            activity.pendingList = new ArrayList<>();
            activity.backupList = new ArrayList<>();
            // lastMessage keeps the raw JSON text, and every later field lookup in this method is
            // made against this string.
            activity.lastMessage = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = DashboardHelper.getJsonString("Action", activity.lastMessage);
            if (action.equals("1")) {
                JsonArrayWrapper members = DashboardHelper.getJsonArrayFromString("data", activity.lastMessage);
                HashMap<String, Object> hashMap = new HashMap<>();
                for (int i = 0; i < members.length(); i++) {
                    JsonObjectWrapper member = DashboardHelper.getJsonObjectAt(members, i);
                    String memberJson = member.toString();
                    // Each array element goes through its string form and Gson into a
                    // HashMap<String, Object>, so numeric values come back as Gson's default
                    // Double.
                    Type memberType = new TypeToken<HashMap<String, Object>>() {
                    }.getType();
                    HashMap memberValues = (HashMap) RestClient.createGson().fromJson(memberJson, memberType);
                    activity.pendingList.add(memberValues);
                }

                AppSession.getInstance().memberList = activity.pendingList;

                JsonArrayWrapper modes = DashboardHelper.getJsonArrayFromString("modes", activity.lastMessage);
                HashMap<String, Object> modeMap = new HashMap<>();
                for (int i = 0; i < modes.length(); i++) {
                    JsonObjectWrapper mode = DashboardHelper.getJsonObjectAt(modes, i);
                    String modeJson = mode.toString();
                    Type modeType = new TypeToken<HashMap<String, Object>>() {
                    }.getType();
                    HashMap modeValues = (HashMap) RestClient.createGson().fromJson(modeJson, modeType);
                    activity.backupList.add(modeValues);
                }

                AppSession.getInstance().modeList = activity.backupList;

                // Only members whose "parent" is not "0" become payment methods. With parents "0",
                // "12", "0", only the second member is copied. A member lacking "parent" throws
                // NullPointerException, which the catch below logs.
                if (AppSession.getInstance().memberList != null && AppSession.getInstance().memberList.size() > 0) {
                    for (int i = 0; i < AppSession.getInstance().memberList.size(); i++) {
                        if (!AppSession.getInstance().memberList.get(i).get("parent").equals("0")) {
                            HashMap<String, String> method = new HashMap<>();
                            method.put("", AppSession.getInstance().memberList.get(i).get(""));
                            method.put("type", AppSession.getInstance().memberList.get(i).get("type"));
                            method.put("name", AppSession.getInstance().memberList.get(i).get("name"));
                            method.put("ac_number", AppSession.getInstance().memberList.get(i).get("ac_number"));
                            method.put("", AppSession.getInstance().memberList.get(i).get(""));
                            method.put("parent", AppSession.getInstance().memberList.get(i).get("parent"));
                            // This method never clears paymentMethods or paymentNames, so each
                            // successful response appends to what is already there.
                            activity.paymentMethods.add(method);
                        }
                    }

                    // paymentNames is filled in the same order as paymentMethods, so index i
                    // matches across both lists while they start at equal sizes.
                    if (activity.paymentMethods != null && activity.paymentMethods.size() > 0) {
                        for (int i = 0; i < activity.paymentMethods.size(); i++) {
                            String name = activity.paymentMethods.get(i).get("name");
                            activity.paymentNames.add(name);
                        }
                    }
                }

                // loadMembers runs once the lists and AppSession are populated, including when no
                // member qualifies.
                activity.loadMembers();
            } else if (action.equals("5")) {
                String message = DashboardHelper.getJsonString("message", activity.lastMessage);
                activity.errorMessage = message;
                DashboardHelper.resetAndRestartApp(message);
            } else {
                String message = DashboardHelper.getJsonString("message", activity.lastMessage);
                activity.errorMessage = message;
                activity.showErrorDialog();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        activity.showErrorDialog();
    }
}
