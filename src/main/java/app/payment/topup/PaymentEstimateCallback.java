/*
 * Receives the estimate reply to the request built in AmountSubmitListener and turns it into
 * activity state. The body is serialized back to a JSON string, the bill and return-data
 * collections are reset, and the top-level Action value picks the outcome. "1" parses data,
 * BillDetails and return_data into maps and opens the confirm popup. "5" shows the redirect dialog
 * with the server message, and any other value shows the failure dialog with that message. A
 * transport failure closes the wait dialog and shows the failure dialog.
 */
package app.payment.topup;

import com.ixdenia.Common.RestClient;
import com.ixdenia.otherservice.PoliceChallonActivity;

import app.prefs.DialogManager;
import app.prefs.DashboardHelper;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentEstimateCallback implements Callback<Object> {
    public final PoliceChallonActivity activity;

    public PaymentEstimateCallback(PoliceChallonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        this.activity.showFailureDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PoliceChallonActivity policeChallonActivity = this.activity;
        // Errors here are printed, the wait dialog is closed and the failure dialog is shown.
        try {
            policeChallonActivity.response = RestClient.createGson().toJson(response.body());
            // Resetting before any parsing means that a reply without BillDetails or return_data
            // leaves these empty, so the next amount request copies no stale entries.
            policeChallonActivity.message = "";
            policeChallonActivity.billList = new ArrayList<>();
            policeChallonActivity.resultList = new ArrayList<>();
            policeChallonActivity.billDetailsMap = new HashMap<>();
            policeChallonActivity.returnDataMap = new HashMap<>();
            // Only the exact strings "1" and "5" have their own branch; every other value leads to
            // the failure dialog.
            String jsonString = DashboardHelper.getJsonString("Action", policeChallonActivity.response);
            DialogManager.getInstance().dismissInfo();
            if (jsonString.equals("1")) {
                policeChallonActivity.dataList = new ArrayList<>();
                policeChallonActivity.imageUrl = DashboardHelper.getJsonString("image", policeChallonActivity.response);
                policeChallonActivity.hint = DashboardHelper.getJsonString("Hint", policeChallonActivity.response);
                policeChallonActivity.payAmount = DashboardHelper.getJsonString("pay_amt", policeChallonActivity.response);
                if (new JsonObjectWrapper(policeChallonActivity.response).has("ResultID")) {
                    DashboardHelper.getJsonString("ResultID", policeChallonActivity.response);
                }
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(policeChallonActivity.response);
                if (jsonObjectWrapper.has("ispartpayment")) {
                    jsonObjectWrapper.getString("ispartpayment");
                }
                if (jsonObjectWrapper.has("partpayment")) {
                    if (jsonObjectWrapper.has("partamount")) {
                        // partamount is stored only when partpayment is also present, and both go
                        // into the session preferences.
                        policeChallonActivity.sessionPrefs.putString("partamount", jsonObjectWrapper.getString("partamount"));
                    }
                    policeChallonActivity.sessionPrefs.putString("partpayment", jsonObjectWrapper.getString("partpayment"));
                }
                JsonObjectWrapper f = jsonObjectWrapper.getJsonObject("data");
                // The map stays empty when data has no keys, because the loop body then never
                // runs. With one or more keys, it ends up holding the whole data object as parsed
                // by Gson.
                policeChallonActivity.dataMap = new HashMap<>();
                for (int i = 0; i < f.names().length(); i++) {
                    policeChallonActivity.dataMap = (HashMap) RestClient.createGson().fromJson(f.toString(), new BillTypeToken().getType());
                }
                if (jsonObjectWrapper.has("BillDetails")) {
                    JsonObjectWrapper f2 = jsonObjectWrapper.getJsonObject("BillDetails");
                    for (int i2 = 0; i2 < f2.names().length(); i2++) {
                        policeChallonActivity.billDetailsMap = (HashMap) RestClient.createGson().fromJson(f2.toString(), new BillDetailsTypeToken().getType());
                    }
                    // The map is added even when BillDetails has no keys; in that case the added
                    // item is the empty map created above.
                    policeChallonActivity.billList.add(policeChallonActivity.billDetailsMap);
                }
                // This branch is entered only when "return_data" is a top-level key.
                if (jsonObjectWrapper.has("return_data")) {
                    JsonObjectWrapper f3 = jsonObjectWrapper.getJsonObject("return_data");
                    for (int i3 = 0; i3 < f3.names().length(); i3++) {
                        policeChallonActivity.returnDataMap = (HashMap) RestClient.createGson().fromJson(f3.toString(), new ReturnDataTypeToken().getType());
                    }
                    policeChallonActivity.resultList.add(policeChallonActivity.returnDataMap);
                }
                // The keyboard is hidden before the confirm popup receives the parsed data map.
                policeChallonActivity.hideKeyboard();
                policeChallonActivity.showConfirmPopup(policeChallonActivity.dataMap);
            } else if (jsonString.equals("5")) {
                DialogManager.getInstance().dismissInfo();
                policeChallonActivity.message = DashboardHelper.getJsonString("message", policeChallonActivity.response);
                policeChallonActivity.showRedirectDialog();
            } else {
                DialogManager.getInstance().dismissInfo();
                policeChallonActivity.message = DashboardHelper.getJsonString("message", policeChallonActivity.response);
                policeChallonActivity.showFailureDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            policeChallonActivity.showFailureDialog();
        }
    }
}
