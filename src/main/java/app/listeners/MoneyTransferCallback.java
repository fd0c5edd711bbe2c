/*
 * Handles the money transfer category response. On Action "1" it builds the category list and a
 * flat list of service-type maps, publishes both to SessionStore, and opens Transactionhistory for
 * the remittance report. Action "5" closes the loading dialog and restarts with the server
 * message. Any other Action closes it and shows the message dialog. A failure only closes the
 * progress indicator.
 */
package app.listeners;

import android.content.Intent;

import app.dialog.BaseDialog;
import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.utils.AlertHelper;
import app.utils.JsonUtils;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.Transactionhistory;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public final class MoneyTransferCallback implements ApiCallback<Object> {

    public final MoneytransferActivity activity;

    public MoneyTransferCallback(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> response) {
        AlertHelper.getInstance().dismissProgress();
        MoneytransferActivity activity = this.activity;
        activity.responseJson = "";
        activity.responseJson = RestClient.createGson().toJson(response.body);
        // Both lists are recreated on each success, so categories and service types from an
        // earlier response never carry over.
        activity.serviceTypeList = new ArrayList();
        activity.categoryList = new ArrayList();
        String action = JsonUtils.getJsonString("Action", activity.responseJson);
        if (action.equals("1")) {
            JsonArrayWrapper data = JsonUtils.getJsonArray("data", activity.responseJson);
            for (int i = 0; i < data.length(); i++) {
                // A JSONException skips the rest of that one item, and the loop continues with the
                // next.
                try {
                    JsonObjectWrapper item = data.getObject(i);
                    activity.categoryList.add(item.getString("category"));
                    JsonArrayWrapper serviceTypeArray = item.getJsonArray("servicetype");
                    new HashMap<>();
                    for (int j = 0; j < serviceTypeArray.length(); j++) {
                        JsonObjectWrapper serviceTypeItem = serviceTypeArray.getObject(j);
                        // Each service-type object is round-tripped through Gson into a HashMap.
                        // Maps from all categories go into one list, so two categories with 2 and
                        // 3 types give 5 maps.
                        HashMap<String, Object> serviceTypeJson = (HashMap) RestClient.createGson().fromJson(serviceTypeItem.toString(), new MapTypeToken().getType());
                        activity.serviceTypeList.add(serviceTypeJson);
                    }
                    // SessionStore receives the same list reference after every item, so it ends
                    // up holding every map added.
                    SessionStore.getInstance().serviceTypeMaps = activity.serviceTypeList;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionStore.getInstance().categories = activity.categoryList;
            // The report opens only on Action "1", with an empty category and the fixed
            // TransactionReport and REMMITANCE service types.
            Intent intent = new Intent(activity, Transactionhistory.class);
            intent.putExtra("category", "");
            intent.putExtra("notification", "no");
            intent.putExtra("servicetype", "TransactionReport");
            intent.putExtra("servicetype1", "REMMITANCE");
            activity.startActivity(intent);
        } else {
            if (action.equals("5")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                BaseDialog dialog = activity.loadingDialog;
                // loadingDialog may be null, so it is checked before it is dismissed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                JsonUtils.showMessageAndRestart(activity.message);
            } else {
                activity.message = JsonUtils.getJsonString("message", activity.responseJson);
                BaseDialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.showMessageDialog();
            }
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        AlertHelper.getInstance().dismissProgress();
    }
}
