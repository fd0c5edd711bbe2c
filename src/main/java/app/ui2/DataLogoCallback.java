/*
 * Handles a Retrofit reply for the host DashboardFragment: it closes the info dialog, turns the
 * body back into JSON text with Gson and branches on the reply's "Action" field. On "1" it fills
 * the host's message, imageUrl, detailMap and extraData, then opens the review popup with
 * detailMap. Any other value shows the server message in the error dialog. All results are written
 * into fields of the host, which its popups and dialogs then read.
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

public final class DataLogoCallback implements Callback<Object> {
    public DataLogoCallback(DashboardFragment host) {
        this.host = host;
    }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment h = host;
        try {
            DialogManager.getInstance().dismissInfo();

            // Clearing first means that if serialising the body throws, responseText is left empty
            // rather than holding the previous reply.
            h.responseText = "";

            h.responseText = RestClient.createGson().toJson(response.body());
            // Only the exact string "1" counts as success; every other Action value takes the
            // error branch.
            String re = DashboardHelper.getJsonString("Action", h.responseText);

            if (re.equals("1")) {
                JsonObjectWrapper dataAction = new JsonObjectWrapper(h.responseText);
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                JsonObjectWrapper dataObject = dataAction.getObject("data");
                h.imageUrl = DashboardHelper.getJsonString("logo", h.responseText);
                // Both maps are replaced before parsing, so a reply without "return_data" leaves
                // extraData empty rather than holding the last reply's data.
                h.detailMap = new HashMap<>();
                h.extraData = new HashMap<>();
                // Each pass replaces detailMap with a fresh parse of the whole "data" object, so
                // after the loop it holds that object's keys and values.
                for (int j = 0; j < dataObject.names().length(); j++) {
                    h.detailMap = RestClient.createGson().fromJson(dataObject.toString(),
                            new HashMapTypeTokenGA().getType());
                }
                // Only a top-level "return_data" key is read.
                if (dataAction.has("return_data")) {
                    JsonObjectWrapper dd = dataAction.getObject("return_data");
                    for (int i = 0; i < dd.names().length(); i++) {
                        h.extraData = RestClient.createGson().fromJson(dd.toString(),
                                new HashMapTypeTokenGB().getType());
                    }
                }
                h.showReviewPopup(h.detailMap);
            } else {
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                h.showErrorDialog();
            }
        } catch (Exception e) {
            // A parse or UI failure is only printed: no dialog is shown, and the host fields keep
            // whatever was set before the throw.
            e.printStackTrace();
        }
    }

    /**
     * A network failure only closes the info dialog; no message reaches the user.
     */
    @Override public void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    private final DashboardFragment host;
}
