/*
 * Loads the bank list for InvestmentSeperateActivity and opens the redeem-to-bank dialog. The
 * reply is serialized to JSON, stored as responseJson, and read through JsonObjectWrapper. On
 * "Success" every entry of the "banks" array becomes an ordered map in menuItems, the list is
 * saved under "banks", and showRedeemToBankDialog is called. Otherwise, or when parsing throws,
 * the message goes to showErrorSheet. A transport failure shows its own message through
 * DashboardHelper.showError.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class BanksLoadCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public BanksLoadCallback(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }

    @Override
    public final void onResponse(Call<Object> response, Response<Object> sender) {
        // The body is serialized before the info dialog closes and outside the try, so an
        // exception here is not caught by this method.
        String json = RestClient.createGson().toJson(sender.body());
        InvestmentSeperateActivity activity = this.activity;
        activity.responseJson = json;
        // investmentList is reset on every reply, whatever its status.
        activity.investmentList = new ArrayList<>();
        DialogManager.getInstance().dismissInfo();
        try {
            JsonObjectWrapper result = new JsonObjectWrapper(activity.responseJson);
            if (result.getString("status").equals("Success")) {
                // menuItems and historyDropdownList are rebuilt only on success, so a failed reply
                // leaves the earlier lists in place.
                activity.menuItems = new ArrayList<>();
                activity.historyDropdownList = new ArrayList<>();
                JsonArrayWrapper banks = DashboardHelper.getJsonArrayFromString("banks", activity.responseJson);
                new LinkedHashMap<>();
                for (int i = 0; i < banks.length(); ++i) {
                    JsonObjectWrapper bank = DashboardHelper.getJsonObjectAt(banks, i);
                    // Each bank object is reparsed as a LinkedHashMap so its fields keep the order
                    // they had in the JSON.
                    LinkedHashMap bankMap = (LinkedHashMap) RestClient.createGson().fromJson(bank.toString(), new BanksMapTypeToken().getType());
                    activity.menuItems.add(bankMap);
                }
                // The list is saved before the dialog is opened, so the stored copy already
                // matches menuItems when the dialog appears.
                activity.storeListPreference("banks", activity.menuItems);
                activity.showRedeemToBankDialog(activity);
            } else {
                activity.message = result.getString("message");
                activity.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage can be null for some exceptions, so toString is used as the fallback
            // text.
            activity.message = e.getMessage() != null ? e.getMessage() : e.toString();
            activity.showErrorSheet();
        }
    }

    @Override
    public final void onFailure(Call<Object> response, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
        InvestmentSeperateActivity activity = this.activity;
        // A transport failure carries no body, so the message is taken from the failure itself.
        activity.message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
        DashboardHelper.showError(activity.message);
    }
}
