package app.matm;

import android.content.Intent;

import app.dialog.BaseDialog;
import app.prefs.DashboardHelper;
import com.ixdenia.Aeps.AepsurlActiivty;
import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.MatmActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply for MatmActivity. Action "1" closes the sheet and opens AepsurlActiivty with
 * the entered details.
 */
public final class AepsResponseCallback implements Callback<Object> {
    public final MatmActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MatmActivity activity = this.activity;

        try {
            // In this method merchantRef holds the Action code and pendingMode holds the raw
            // response body.
            activity.merchantRef = "";
            activity.pendingMode = "";
            activity.pendingMode = RestClient.createGson().i(response.body());
            cn.b_2 json = new cn.b_2(activity.pendingMode);
            activity.merchantRef = json.h("Action");
            DashboardHelper.getJsonString("message", activity.pendingMode);
            if (activity.merchantRef.equals("1")) {
                activity.bottomSheet.dismiss();
                Intent intent = new Intent(activity.getApplicationContext(), AepsurlActiivty.class);
                intent.putExtra("scannerselected", activity.selectedDeviceName);
                intent.putExtra("aadharrano", activity.aadhaarField.getText().toString());
                intent.putExtra("bank_code", activity.blankText);
                intent.putExtra("mobilenuumber", activity.mobileField.getText().toString());
                intent.putExtra("amount", activity.amountField.getText().toString());
                // Request code 10 identifies this launch when its result comes back to the
                // activity.
                activity.startActivityForResult(intent, 10);
            } else {
                // Codes "5" and "0" close the progress dialog and then reach the error dialog. Any
                // other code closes progress and returns without a dialog.
                if (activity.merchantRef.equals("5")) {
                    BaseDialog progressDialog = activity.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    DashboardHelper.getJsonString("message", activity.pendingMode);
                } else {
                    if (!activity.merchantRef.equals("0")) {
                        activity = this.activity;
                        BaseDialog progressDialog = activity.progressDialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        DashboardHelper.getJsonString("message", activity.pendingMode);
                        return;
                    }

                    activity = this.activity;
                    BaseDialog progressDialog = activity.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    DashboardHelper.getJsonString("message", activity.pendingMode);
                }

                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // The failure text is stored in responseMessage before the error dialog is shown.
        String error = t.toString();
        MatmActivity activity = this.activity;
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
