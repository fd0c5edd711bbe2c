package app.approval;

import android.util.Log;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import json.JsonArrayWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CityListCallback2 implements Callback<Object> {
    public final WhitelistApprovalActivity activity;

    public CityListCallback2(WhitelistApprovalActivity activity) {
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
            whitelistApprovalActivity.responseMessage = "";
            DialogManager.getInstance().dismissInfo();
            whitelistApprovalActivity.responseJson = "";
            whitelistApprovalActivity.responseJson = RestClient.createGson().toJson(response.body());
            Log.d("cityfilter", "" + whitelistApprovalActivity.responseJson);
            String jsonString = DashboardHelper.getJsonString("Action", whitelistApprovalActivity.responseJson);
            if (jsonString.equals("1")) {
                whitelistApprovalActivity.cityList = new ArrayList<>();
                JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", whitelistApprovalActivity.responseJson);
                if (jsonArrayFromString != null && jsonArrayFromString.length() > 0) {
                    for (int i = 0; i < jsonArrayFromString.length(); i++) {
                        BankItem bankItem = new BankItem();
                        bankItem.city = jsonArrayFromString.getJsonObject(i).getString("city");
                        bankItem.state = jsonArrayFromString.getJsonObject(i).getString("state");
                        bankItem.stateCode = jsonArrayFromString.getJsonObject(i).getString("state_code");
                        whitelistApprovalActivity.cityList.add(bankItem);
                    }
                    SessionStore.getInstance().cityList = whitelistApprovalActivity.cityList;
                    whitelistApprovalActivity.showAadhaarKycDialog(whitelistApprovalActivity);
                }
            } else if (jsonString.equals("5")) {
                whitelistApprovalActivity.responseMessage = DashboardHelper.getJsonString("message", whitelistApprovalActivity.responseJson);
                DashboardHelper.resetAndRestartApp(whitelistApprovalActivity.responseMessage);
            } else {
                whitelistApprovalActivity.responseMessage = DashboardHelper.getJsonString("message", whitelistApprovalActivity.responseJson);
                whitelistApprovalActivity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
