/*
 * Parses a reply listing circle entries for BankDetailsActivity. When "Action" is "1", each
 * element of the "circle" array becomes a KeyValuePair keyed by "code" with "state_name" as its
 * value. The list is stored on the activity and in the SessionStore singleton, and then
 * loadProfile runs. Any other action copies the reply's message onto the activity and shows it
 * through DashboardHelper.showError. An exception shows a fixed retry message, and a transport
 * failure only dismisses the progress dialog.
 */
package app.bankdetails.callbacks;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.wallettobank.BankDetailsActivity;

import java.util.ArrayList;

import json.JsonArrayWrapper;

import listeners.SessionStore;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CircleListCallback implements Callback<Object> {
    public final BankDetailsActivity activity;

    public CircleListCallback(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            this.activity.responseJson = "";
            // keyValueList and dataList are reset before parsing; dataList is not filled by this
            // callback.
            this.activity.keyValueList = new ArrayList<KeyValuePair>();
            this.activity.dataList = new ArrayList<>();
            new ArrayList<>();
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", this.activity.responseJson);
            if (action.equals("1")) {
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("circle", this.activity.responseJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    KeyValuePair pair = new KeyValuePair();
                    // The results of the state_id, state_code, eStatus and circle reads are
                    // discarded; only code and state_name are kept.
                    jsonArray.getObject(i).getString("state_id");
                    // For example, an element with code "X1" and state_name "Alpha" becomes the
                    // pair key "X1", value "Alpha".
                    pair.key = jsonArray.getObject(i).getString("code");
                    pair.value = jsonArray.getObject(i).getString("state_name");
                    jsonArray.getObject(i).getString("state_code");
                    jsonArray.getObject(i).getString("eStatus");
                    jsonArray.getObject(i).getString("circle");
                    this.activity.keyValueList.add(pair);
                }
                // The singleton gets the same list object as the activity, and it is set before
                // loadProfile so that loadProfile can find it there.
                SessionStore.getInstance().circleList = this.activity.keyValueList;
                this.activity.loadProfile();
                return;
            }
            String message;
            // The "5" branch and the fallback both set the message from the reply and pass it to
            // showError.
            if (action.equals("5")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                message = this.activity.message;
            } else {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                message = this.activity.message;
            }
            DashboardHelper.showError(message);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The progress dialog is dismissed only on this exception path and in onFailure, not
            // on the normal paths above.
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.showError("Something went wrong. Please try again.");
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }
}
