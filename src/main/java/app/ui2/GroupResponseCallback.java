/*
 * Handles a Retrofit reply for DashboardFragment: after closing the info dialog, it serialises the
 * body again with Gson and reads the reply's "Action" field. On "1" it stores the message and logo
 * in the host, parses "data" into detailMap and an optional "return_data" into extraData, then
 * opens the recharge confirmation popup. Any other Action shows the server message in the error
 * dialog. A failure while parsing also reaches the error dialog, with the exception text as its
 * message.
 */
package app.ui2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public final class GroupResponseCallback implements Callback<Object> {
    public GroupResponseCallback(DashboardFragment host) {
        this.host = host;
    }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment h = host;
        try {
            DialogManager.getInstance().dismissInfo();

            h.responseText = "";

            h.responseText = RestClient.createGson().toJson(response.body());
            String re = DashboardHelper.getJsonString("Action", h.responseText);

            if (re.equals("1")) {
                JsonObjectWrapper dataAction = new JsonObjectWrapper(h.responseText);
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                JsonObjectWrapper dataObject = dataAction.getObject("data");
                h.imageUrl = DashboardHelper.getJsonString("logo", h.responseText);
                // New maps are made on each reply, so a reply without "return_data" leaves
                // extraData empty.
                h.detailMap = new HashMap<>();
                h.extraData = new HashMap<>();
                // Every pass parses the whole "data" object again, and the map from the last pass
                // is the one kept.
                for (int j = 0; j < dataObject.names().length(); j++) {
                    h.detailMap = RestClient.createGson().fromJson(dataObject.toString(),
                            new GroupTypeTokenA().getType());
                }
                // Only a top-level "return_data" key is read.
                if (dataAction.has("return_data")) {
                    JsonObjectWrapper dd = dataAction.getObject("return_data");
                    for (int i = 0; i < dd.names().length(); i++) {
                        h.extraData = RestClient.createGson().fromJson(dd.toString(),
                                new GroupTypeTokenB().getType());
                    }
                }
                h.showRechargeConfirmPopup(h.detailMap, "");
            } else {
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                h.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown exception is reported to the user, with its toString used as the dialog
            // message.
            h.message = e.toString();
            h.showErrorDialog();
        }
    }

    @Override public void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure only closes the info dialog; the error dialog is not shown.
        DialogManager.getInstance().dismissInfo();
    }

    private final DashboardFragment host;
}
