/*
 * Handles the pincode search reply. It closes the wait dialog, re-serializes the body to JSON text
 * in activity.responseBody, and branches on its "Action" field. A value of "1" closes the bottom
 * sheet and shows the confirm popup with the parsed "data" entry. Any other value stores
 * "message", shows the error dialog and closes the sheet. Exceptions during handling are printed
 * and otherwise ignored.
 */
package app.pincode;

import android.util.Log;

import com.ixdenia.Common.RestClient;
import com.ixdenia.pincodes.SearchPincodeActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.listeners.AppUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import api.ApiCallback;
import api.ApiResponse2;

import java.util.LinkedHashMap;

public final class PincodeSearchCallback implements ApiCallback<Object> {

    public final SearchPincodeActivity activity;

    public PincodeSearchCallback(SearchPincodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared first, so a throw from toJson leaves an empty body instead of the previous
            // response.
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body);
            Log.d("pincodesearch", "" + activity.responseBody);
            String Action_StatusCode = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (Action_StatusCode.equals("1")) {
                activity.bottomSheet.dismiss();
                JsonArrayWrapper dataArrayEntity = DashboardHelper.getJsonArrayFromString("data", activity.responseBody);
                // An empty or absent data array shows nothing, even though the sheet is already
                // closed.
                if (dataArrayEntity != null && dataArrayEntity.length() > 0) {
                    activity.selectedFilters = new LinkedHashMap<>();
                    for (int i = 0; i < dataArrayEntity.length(); i++) {
                        JsonObjectWrapper jsonObjectEntity = DashboardHelper.getJsonObjectAt(dataArrayEntity, i);
                        // Each pass replaces selectedFilters, so after the loop it holds only the
                        // map parsed from the last array element.
                        activity.selectedFilters = RestClient.createGson().fromJson(jsonObjectEntity.toString(), new PincodeMapTypeToken().getType());
                    }
                    activity.showConfirmPopup(activity.selectedFilters, "");
                }
            } else {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
                activity.bottomSheet.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        AppUtils.dismissSheet(activity.bottomSheet);
    }
}
