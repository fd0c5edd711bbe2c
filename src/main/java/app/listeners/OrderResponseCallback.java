/*
 * Retrofit callback for DashboardFragment's PIN submission. onResponse turns the body into JSON
 * text, closes the progress dialog and dispatches on Action. Code 1 swaps the PIN sheet for the
 * OTP sheet and 0 shows the message in the oops dialog. Code 5 passes the message to
 * DashboardHelper.resetAndRestartApp and 2 shows it as an alert. Exceptions, network failures and
 * any other code show the error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the PIN submit response of DashboardFragment and routes to the
 * OTP sheet or the matching message dialog.
 */
public final class OrderResponseCallback implements Callback<Object> {
    private final DashboardFragment fragment;

    public OrderResponseCallback(DashboardFragment fragment) { this.fragment = fragment; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            fragment.responseBodyText = "";
            fragment.responseBodyText = RestClient.createGson().toJson(response.body());
            fragment.progressDialog.dismiss();
            String action = DashboardHelper.getJsonString("Action", fragment.responseBodyText);

            if (action.equals("1")) {
                // Success: dismiss the PIN sheet and open the OTP sheet
                fragment.pinSheet.dismiss();
                fragment.showOtpSheet(fragment.otpSheet);
            } else if (action.equals("0")) {
                fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.responseBodyText);
                fragment.showOopsDialog();
            } else if (action.equals("5")) {
                fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.responseBodyText);
                DashboardHelper.resetAndRestartApp(fragment.dialogMessage);
            } else if (action.equals("2")) {
                fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.responseBodyText);
                fragment.showAlert();
            } else {
                fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.responseBodyText);
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception text becomes the dialog message because the server message may never
            // have been read.
            fragment.dialogMessage = e.toString();
            // A second try keeps a failure while dismissing or showing the dialog from escaping
            // the callback.
            try {
                DashboardFragment.dismissProgress(fragment);
                fragment.showErrorDialog();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override public void onFailure(Call<Object> call, Throwable t) {
        // Throwable.toString gives the class name and message, which is shown to the user as is.
        fragment.dialogMessage = t.toString();
        try {
            DashboardFragment.dismissProgress(fragment);
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
