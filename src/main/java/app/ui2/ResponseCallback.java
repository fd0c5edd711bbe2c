/*
 * Handles the server reply for a dashboard request by closing the wait dialog, turning the body
 * back into JSON text and branching on its Action field. Action 1 fills the fragment's detailMap
 * and extraData from the data and return_data objects and opens the summary popup. Any other
 * Action, or any exception in the try block, puts a message on the fragment and opens the error
 * dialog. A network failure only closes the dialog.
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

public final class ResponseCallback implements Callback<Object> {
    public final DashboardFragment fragment;

    public ResponseCallback(DashboardFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("Action", fragment.responseText).equals("1")) {

                JsonObjectWrapper joAction = new JsonObjectWrapper(fragment.responseText);
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                JsonObjectWrapper data = joAction.getObject("data");
                fragment.detailMap = new HashMap<>();
                // extraData is reset on every successful reply, so return_data from an older reply
                // is not carried into the next request built from it.
                fragment.extraData = new HashMap<>();
                for (int i = 0; i < data.getNames().length(); i++) {
                    // Each pass converts the whole data object, so the result equals one
                    // conversion; when data has no keys the map stays empty.
                    fragment.detailMap = (HashMap) RestClient.createGson().fromJson(data.toString(), new ResponseDataType().getType());
                }
                if (joAction.has("return_data")) {
                    JsonObjectWrapper e = joAction.getObject("return_data");
                    for (int j = 0; j < e.getNames().length(); j++) {
                        fragment.extraData = (HashMap) RestClient.createGson().fromJson(e.toString(), new ReturnDataType().getType());
                    }
                }
                fragment.showSummaryPopup(fragment.detailMap);

            } else {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            // Parse errors are printed and shown in the error dialog.
            e.printStackTrace();
            fragment.message = e.toString();
            fragment.showErrorDialog();
        }

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
