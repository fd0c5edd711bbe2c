package app.approval;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WhitelistDataCallback implements Callback<Object> {
    public final WhitelistApprovalActivity activity;

    public WhitelistDataCallback(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        WhitelistApprovalActivity whitelistApprovalActivity = this.activity;
        try {
            WhitelistApprovalActivity.savedWhitelistRows = new ArrayList<>();
            whitelistApprovalActivity.responseBody = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", whitelistApprovalActivity.responseBody);
            if (jsonString.equals("1")) {
                JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", whitelistApprovalActivity.responseBody);
                HashMap hashMap = new HashMap();
                for (int i = 0; i < jsonArrayFromString.length(); i++) {
                    JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                    hashMap = (HashMap) RestClient.createGson().fromJson(jsonObjectAt.toString(), new MapTypeToken().getType());
                    WhitelistApprovalActivity.savedWhitelistRows.add(hashMap);
                }
                DashboardHelper dashboardHelper = whitelistApprovalActivity.appUtils;
                ArrayList<HashMap<String, String>> rows = WhitelistApprovalActivity.savedWhitelistRows;
                dashboardHelper.getClass();
                DashboardHelper.saveListForKey(rows, "whitelistdata", whitelistApprovalActivity);
                DialogManager.getInstance().dismissInfo();
                whitelistApprovalActivity.showWhitelistForm();
            } else if (!jsonString.equals("5")) {
                whitelistApprovalActivity.responseMessage = DashboardHelper.getJsonString("message", whitelistApprovalActivity.responseBody);
                DashboardHelper.showError(whitelistApprovalActivity.responseMessage);
            } else {
                whitelistApprovalActivity.responseMessage = DashboardHelper.getJsonString("message", whitelistApprovalActivity.responseBody);
                DashboardHelper.resetAndRestartApp(whitelistApprovalActivity.responseMessage);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
