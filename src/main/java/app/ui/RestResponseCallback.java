/*
 * Handles the server's reply to a business-info request. It turns the response body into JSON with
 * RestClient's Gson, stores it in the static responseJson, and branches on its "Action" field. "1"
 * closes the bottom sheet, reloads the profile and toasts the message. "0" toasts the message,
 * closes the sheet and shows it as an error. "5" closes the sheet and resets and restarts the app
 * with the message. Any other action does nothing.
 */
package app.ui;

import android.widget.Toast;

import app.api.ApiCallback;
import app.api.ApiResponse2;
import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;

public final class RestResponseCallback implements ApiCallback<Object> {

    public final BusinessInfoFragment fragment;

    public RestResponseCallback(BusinessInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        BusinessInfoFragment fragment = this.fragment;
        fragment.bottomSheet.dismiss();
        BusinessInfoFragment.hideProgress(fragment);
    }

    @Override
    public final void onResponse(ApiResponse2<Object> response) {

        try {
            BusinessInfoFragment fragment = this.fragment;
            // Clearing the field first means a failed serialization cannot leave the previous
            // reply's JSON behind for later reads.
            BusinessInfoFragment.responseJson = "";
            Object body = response.body;
            BusinessInfoFragment.responseJson = RestClient.createGson().toJson(body);
            String action = DashboardHelper.getJsonString("Action", BusinessInfoFragment.responseJson);
            if (action.equals("1")) {
                fragment.bottomSheet.dismiss();
                BusinessInfoFragment.errorMessage = DashboardHelper.getJsonString("message", BusinessInfoFragment.responseJson);
                fragment.loadProfile();
                Toast.makeText(fragment.getActivity(), BusinessInfoFragment.errorMessage, Toast.LENGTH_SHORT).show();
            } else if (action.equals("0")) {
                BusinessInfoFragment.errorMessage = DashboardHelper.getJsonString("message", BusinessInfoFragment.responseJson);
                Toast.makeText(fragment.getActivity(), BusinessInfoFragment.errorMessage, Toast.LENGTH_SHORT).show();
                fragment.bottomSheet.dismiss();
                DashboardHelper.showError(BusinessInfoFragment.errorMessage);
            } else if (action.equals("5")) {
                fragment.bottomSheet.dismiss();
                BusinessInfoFragment.errorMessage = DashboardHelper.getJsonString("message", BusinessInfoFragment.responseJson);
                DashboardHelper.resetAndRestartApp(BusinessInfoFragment.errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
