/*
 * Retrofit callback for the account-book list request made from AccountBookActivity. On failure it
 * dismisses the business sheet and the info dialog, then shows the throwable's text. On a response
 * it writes the body back out as JSON with RestClient's Gson. When "Action" is "1", each object of
 * the "data" array becomes a LinkedHashMap tagged with a "bgcolor", is added to businessList, and
 * then showBusinessList runs. Any other Action, and any exception, ends in showMessageDialog()
 * with responseMessage set.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.AccountBookActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import colors.ColorPalette;
import org.json.JSONException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;

public final class AccountListCallback implements Callback<Object> {
    public final AccountBookActivity activity;

    public AccountListCallback(AccountBookActivity accountBookActivity) {
        this.activity = accountBookActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        AppUtils.dismissSheet(this.activity.businessSheet);
        DialogManager.getInstance().dismissInfo();
        // getMessage() can be null, so toString() is the fallback; responseMessage is set before
        // showMessageDialog() is called.
        this.activity.responseMessage = th.getMessage() != null ? th.getMessage() : th.toString();
        this.activity.showMessageDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        AccountBookActivity accountBookActivity = this.activity;
        // Any exception in parsing is printed and its text is shown through showMessageDialog().
        try {
            DialogManager.getInstance().dismissInfo();
            accountBookActivity.responseText = "";
            // The body arrives typed as Object, so it is turned back into a JSON string that the
            // DashboardHelper and JsonObjectWrapper lookups below can parse.
            accountBookActivity.responseText = RestClient.createGson().toJson(response.body());
            // businessList is reset before the Action check, so a failed or non-"1" response
            // leaves it empty rather than stale.
            accountBookActivity.businessList = new ArrayList();
            // Only the exact string "1" counts as success; every other Action value goes to the
            // message branch.
            if (DashboardHelper.getJsonString("Action", accountBookActivity.responseText).equals("1")) {
                // Throws on malformed JSON, which ends the processing.
                new JsonObjectWrapper(accountBookActivity.responseText);
                accountBookActivity.responseMessage = DashboardHelper.getJsonString("message", accountBookActivity.responseText);
                // extraData is replaced with a fresh empty map on each successful response;
                // nothing in this method fills it.
                accountBookActivity.extraData = new HashMap<>();
                String responseJson = accountBookActivity.responseText;
                json.JsonArrayWrapper dataArray = null;
                try {
                    // A response without a "data" array throws JSONException here, which is
                    // swallowed so the list just stays empty and showBusinessList still runs.
                    dataArray = new JsonObjectWrapper(responseJson).getJSONArray("data");
                } catch (JSONException e) {
                    // Without a data array the list stays empty.
                }
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                if (dataArray != null && dataArray.g() > 0) {
                    for (int i = 0; i < dataArray.g(); i++) {
                        json.JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(dataArray, i);
                        // Each element is round-tripped through its JSON string so Gson can build
                        // a LinkedHashMap via LinkedMapTypeTokenThree, keeping the server's key
                        // order; a new map is created per element.
                        linkedHashMap = (LinkedHashMap<String, Object>) RestClient.createGson().fromJson(jsonObjectAt.toString(), new LinkedMapTypeTokenThree().getType());
                        // One ColorPalette.nextColor() call per row, in data order, stored as a
                        // string under "bgcolor".
                        linkedHashMap.put("bgcolor", String.valueOf(ColorPalette.nextColor()));
                        accountBookActivity.businessList.add((HashMap) linkedHashMap);
                    }
                }
                accountBookActivity.showBusinessList(accountBookActivity);
            } else {
                accountBookActivity.responseMessage = DashboardHelper.getJsonString("message", accountBookActivity.responseText);
                accountBookActivity.showMessageDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            accountBookActivity.responseMessage = e.toString();
            accountBookActivity.showMessageDialog();
        }
    }
}
