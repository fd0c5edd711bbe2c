package app.transactions;

import android.util.Log;

import com.google.android.gms.measurement.internal.DialogButtonListener;
import com.ixdenia.Common.RestClient;

import data.Transaction;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DialogManager;
import util.JsonUtils;

/**
 * Retrofit callback for the OTP request; it writes results straight into the owning
 * BusinessUpdateFragment's fields.
 */
public final class OtpResponseCallback implements Callback<Object> {
    public final BusinessUpdateFragment owner;

    public OtpResponseCallback(BusinessUpdateFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        String failureText = throwable.toString();
        BusinessUpdateFragment fragment = owner;
        // Stored before the dialog calls, so errorMessage holds the failure text even if dismiss
        // throws and no dialog is shown.
        fragment.errorMessage = failureText;
        try {
            fragment.progressDialog.dismiss();
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        BusinessUpdateFragment fragment = owner;
        try {
            // Cleared first, so a failed serialisation leaves an empty statusText rather than the
            // previous response.
            fragment.statusText = "";
            fragment.statusText = RestClient.getInstance().toJson(response.body());
            fragment.progressDialog.dismiss();
            Log.d("otpverfirr", "" + fragment.statusText);
            String action = JsonUtils.getValue("Action", fragment.statusText);
            // "1" is the only success path. "5" passes the message to JsonUtils.handleMessage and
            // returns without the error dialog. Every other value, including "0" and "2", shows
            // the error dialog.
            if (action.equals("1")) {
                fragment.bottomSheet.dismiss();
                fragment.errorMessage = new Transaction(fragment.statusText).getString("message");
                fragment.shopName.setText(fragment.session.getValue("businessupdate"));
                DialogManager.getInstance().showDialog(fragment.getActivity(), fragment.errorMessage, "", "Ok", new DialogButtonListener());
            } else {
                if (action.equals("0")) {
                    fragment.errorMessage = JsonUtils.getValue("message", fragment.statusText);
                } else if (action.equals("5")) {
                    fragment.errorMessage = JsonUtils.getValue("message", fragment.statusText);
                    JsonUtils.handleMessage(fragment.errorMessage);
                    return;
                } else if (action.equals("2")) {
                    fragment.errorMessage = JsonUtils.getValue("message", fragment.statusText);
                } else {
                    fragment.errorMessage = JsonUtils.getValue("message", fragment.statusText);
                }
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
