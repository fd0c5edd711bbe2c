/*
 * Handles the reply to an account-book request for AccountBookActivity. On a reply whose "Action"
 * is "1" it hides the info dialog, fills the activity's message, logo, extra-data map and optional
 * return-data map, then asks the activity to show the business details. Any other Action shows the
 * server message in a dialog. A network failure only dismisses the activity's business sheet.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;
import com.ixdenia.accountsbook.AccountBookActivity;

import java.util.HashMap;

import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;

public final class AccountBookCallback implements retrofit2.Callback<Object> {
    public final AccountBookActivity activity;

    public AccountBookCallback(AccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // On this path only the business sheet is closed; the DialogManager info dialog is not
        // dismissed, and responseText keeps its previous value.
        AppUtils.dismissSheet(activity.businessSheet);
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        AccountBookActivity act = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            act.responseText = "";
            // The body is turned back into JSON text with the shared Gson, so the string helpers
            // and JsonObjectWrapper can read fields by name; responseText is cleared first, so it
            // holds "" if toJson throws.
            act.responseText = RestClient.getGson().toJson(response.body());

            String Actionvalue = DashboardHelper.getJsonString("Action", act.responseText);
            // Action is compared as the exact string "1"; any other string takes the else branch.
            if (Actionvalue.equals("1")) {
                JsonObjectWrapper Data = new JsonObjectWrapper(act.responseText);
                act.responseMessage = DashboardHelper.getJsonString("message", act.responseText);
                JsonObjectWrapper dataObj = Data.getObject("data");
                act.styleTag = DashboardHelper.getJsonString("logo", act.responseText);

                // data response format of your response
                act.extraData = new HashMap<>();
                // parsing reponse
                for (int i = 0; i < dataObj.names().length(); i++) {
                    // Each pass parses the whole "data" object into a String-to-Object map, so
                    // extraData ends up as that one map; when "data" has no keys, extraData stays
                    // the empty HashMap made above.
                    act.extraData = (HashMap) RestClient.getGson().fromJson(dataObj.toString(), new AccountMapTypeToken().getType());
                }
                // returnData is replaced only when the reply has a top-level "return_data". Otherwise
                // it keeps its earlier contents.
                if (Data.has("return_data")) {
                    JsonObjectWrapper rData = Data.getObject("return_data");
                    // parsing reponse
                    for (int i = 0; i < rData.names().length(); i++) {
                        act.returnData = (HashMap) RestClient.getGson().fromJson(rData.toString(), new AccountHashMapTypeToken().getType());
                    }
                }


                // to show in ui
                act.showBusinessDetail(act.extraData, "");
            } else {
                act.responseMessage = DashboardHelper.getJsonString("message", act.responseText);
                act.showMessageDialog();
            }

        } catch (Exception e) {
            // Any parsing or UI error is only printed; activity fields keep whatever was set
            // before the error.
            e.printStackTrace();
        }
    }
}
