/*
 * Handles the reply to an AEPS request started from MatmActivity. On Action "1" it closes the
 * bottom sheet and starts AepsurlActiivty for a result. The selected device, Aadhaar number, bank
 * code, mobile number and amount are read from the activity's fields and passed as extras. Actions
 * "5" and "0" dismiss the progress dialog and show the error dialog, while any other action only
 * dismisses the progress dialog and returns. On network failure, the throwable's text is stored as
 * the response message before the error dialog is shown.
 */
package app.matm;

import android.content.Intent;

import app.dialog.BaseDialog;
import app.prefs.DashboardHelper;
import com.ixdenia.Aeps.AepsurlActiivty;
import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.MatmActivity;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AepsResponseCallback implements Callback<Object> {
    public final MatmActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MatmActivity activity = this.activity;

        try {
            // In this method actionCode holds the Action code and responseBody holds the raw
            // response body.
            activity.actionCode = "";
            activity.responseBody = "";
            // Reset before serialising, so a throw from toJson leaves an empty body rather than
            // the previous one.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            JsonObjectWrapper json = new JsonObjectWrapper(activity.responseBody);
            activity.actionCode = json.getString("Action");
            DashboardHelper.getJsonString("message", activity.responseBody);
            if (activity.actionCode.equals("1")) {
                activity.bottomSheet.dismiss();
                Intent intent = new Intent(activity.getApplicationContext(), AepsurlActiivty.class);
                intent.putExtra("scannerselected", activity.selectedDeviceName);
                intent.putExtra("aadharrano", activity.aadhaarField.getText().toString());
                intent.putExtra("bank_code", activity.bankCode);
                intent.putExtra("mobilenuumber", activity.mobileField.getText().toString());
                intent.putExtra("amount", activity.amountField.getText().toString());
                // The result of this launch comes back to the activity under request code 10.
                activity.startActivityForResult(intent, 10);
            } else {
                if (activity.actionCode.equals("5")) {
                    BaseDialog progressDialog = activity.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    DashboardHelper.getJsonString("message", activity.responseBody);
                } else {
                    if (!activity.actionCode.equals("0")) {
                        activity = this.activity;
                        BaseDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        DashboardHelper.getJsonString("message", activity.responseBody);
                        // Unlike "5" and "0", any other action code returns here without showing
                        // the error dialog.
                        return;
                    }

                    activity = this.activity;
                    BaseDialog progressDialog = activity.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    DashboardHelper.getJsonString("message", activity.responseBody);
                }

                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions are only printed; no dialog is dismissed or shown on this path.
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        String error = t.toString();
        MatmActivity activity = this.activity;
        // The throwable's toString, usually its class name and message, is stored as the response
        // message before the error dialog is shown.
        activity.responseMessage = error;
        BaseDialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        this.activity.showErrorDialog();
    }

    public AepsResponseCallback(MatmActivity activity) {
        this.activity = activity;
    }
}
