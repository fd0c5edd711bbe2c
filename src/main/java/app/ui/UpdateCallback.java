/*
 * Handles the courier address update response for CourierAddressFragment. Progress is dismissed
 * and the body is stored as JSON text in the fragment's response. Action 1 shows a success dialog
 * with the server message through DialogManager. Any other Action, a parse exception or a failed
 * call ends in showResultDialog.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import network.ApiCallback;
import network.ApiResponse2;

public final class UpdateCallback implements ApiCallback<Object> {
    public final CourierAddressFragment fragment;

    public UpdateCallback(CourierAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull ApiResponse2<Object> res) {
        CourierAddressFragment fragment = this.fragment;
        try {
            fragment.progressDialog.dismiss();
            fragment.response = RestClient.createGson().toJson(res.body);
            // Cleared so a message from an earlier update does not carry into this one.
            fragment.message = "";
            String action = DashboardHelper.getJsonString("Action", fragment.response);
            if (action.equals("1")) {
                fragment.message = DashboardHelper.getJsonString("message", fragment.response);
                DialogManager.getInstance().showSuccess(fragment.getActivity(), fragment.message, "", "Ok",
                        new com.google.android.gms.measurement.internal.SettingsUpdatedOkAction());
            } else {
                fragment.message = DashboardHelper.getJsonString("message", fragment.response);
                fragment.progressDialog.dismiss();
                fragment.showResultDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An empty message makes showResultDialog fall back to its fixed connectivity dialog.
            fragment.message = "";
            fragment.showResultDialog();
        }
    }

    @Override
    public void onFailure(@NonNull Throwable t) {
        CourierAddressFragment fragment = this.fragment;
        // Dismisses progress and shows the result dialog with whatever message the fragment
        // already holds.
        fragment.progressDialog.dismiss();
        fragment.showResultDialog();
    }
}
