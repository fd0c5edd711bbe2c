/*
 * Handles the server reply to a city-list request made from RequestApprovalActivity. The reply
 * body is turned back into a JSON string, and its "Action" code chooses the branch. On "1", each
 * entry of the "data" array becomes a BankItem; the list is stored on the activity and in the
 * SessionStore singleton, and then the Aadhaar dialog opens. On "5", the app resets and restarts
 * with the server message. Any other code stores the message and calls checkConnectivity. A failed
 * call only dismisses the info dialog.
 */
package app.approval;

import android.util.Log;

import app.listeners.SessionStore;
import app.prefs.AppUtils;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CityListCallback implements Callback<Object> {
    public final RequestApprovalActivity requestApprovalActivity;

    public CityListCallback(RequestApprovalActivity requestApprovalActivity) {
        this.requestApprovalActivity = requestApprovalActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        RequestApprovalActivity activity = this.requestApprovalActivity;

        try {
            String json;
            String status;
            // message and responseJson are cleared first, so a value from an earlier reply does
            // not survive if a later step throws.
            activity.message = "";
            DialogManager.getInstance().dismissInfo();
            activity.responseJson = "";
            json = activity.responseJson = RestClient.createGson().toJson(response.body());
            Log.d("cityfilter", String.valueOf(json));
            status = AppUtils.getJsonString("Action", json);
            // Action codes are compared as strings. "1" takes the list path, "5" takes the restart
            // path, and every other value, such as "0", falls through to the message path.
            if (status.equals("1")) {
                activity.itemList = new ArrayList();
                JsonArrayWrapper dataArray = AppUtils.getJsonArrayFromString("data", json);
                // Without a "data" array the method returns after itemList has already been
                // replaced with an empty list, so the session list stays as it was and no dialog
                // opens.
                if (dataArray == null) {
                    return;
                }

                for (int i = 0; i < dataArray.length(); ++i) {
                    BankItem bankItem = new BankItem();
                    bankItem.city = dataArray.getObject(i).getString("city");
                    bankItem.state = dataArray.getObject(i).getString("state");
                    bankItem.stateCode = dataArray.getObject(i).getString("state_code");
                    activity.itemList.add(bankItem);
                }
                // The session singleton receives the same list object as the activity, not a copy.
                SessionStore.getInstance().cityList = activity.itemList;
                activity.showAadhaarDialog(activity);
                return;
            }
            if (status.equals("5")) {
                activity.message = AppUtils.getJsonString("message", json);
                AppUtils.resetAndRestartApp(activity.message);
                return;
            }
            status = activity.message = AppUtils.getJsonString("message", json);
            activity.checkConnectivity();
        } catch (Exception e) {
            // Any exception, such as a missing "city" key in one entry, is only printed. Items
            // added before that entry stay in itemList, but the session is not updated and the
            // dialog does not open.
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }
}
