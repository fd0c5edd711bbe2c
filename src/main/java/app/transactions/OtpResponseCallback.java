/*
 * Handles the reply to the OTP request by writing its outcome into the owning BusinessFragment's
 * fields and views. A failure stores the throwable's text in Msg and shows the error dialog. A
 * response is serialized back to JSON into error, and the method then branches on its "Action"
 * value.
 */
package app.transactions;

import android.util.Log;

import com.google.android.gms.measurement.internal.DialogButtonListener;
import com.ixdenia.Common.RestClient;

import app.transactions.json.Transaction;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DialogManager;
import util.JsonUtils;

/**
 * Retrofit callback for the OTP request; it writes results straight into the owning
 * BusinessFragment's fields.
 */
public final class OtpResponseCallback implements Callback<Object> {
    public final BusinessFragment owner;

    public OtpResponseCallback(BusinessFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        String failureText = throwable.toString();
        BusinessFragment fragment = owner;
        fragment.Msg = failureText;
        try {
            // Msg is assigned before the try, so it holds the failure text even if dismissing the
            // progress dialog throws.
            fragment.pd.dismiss();
            fragment.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        BusinessFragment fragment = owner;
        try {
            fragment.error = "";
            // The body is turned back into a JSON string with the client's Gson so that JsonUtils
            // and Transaction can read fields by key.
            fragment.error = RestClient.createGson().toJson(response.body());
            fragment.pd.dismiss();
            Log.d("otpverfirr", "" + fragment.error);
            String action = JsonUtils.getValue("Action", fragment.error);
            // Action "1" closes the bottom sheet and refreshes the shop name from the session's
            // "businessupdate" value.
            if (action.equals("1")) {
                fragment.bottomSheet.dismiss();
                fragment.Msg = new Transaction(fragment.error).getString("message");
                fragment.shopName.setText(fragment.session.getValue("businessupdate"));
                DialogManager.getInstance().showDialog(fragment.getActivity(), fragment.Msg, "", "Ok", new DialogButtonListener());
            } else {
                if (action.equals("0")) {
                    fragment.Msg = JsonUtils.getValue("message", fragment.error);
                } else if (action.equals("5")) {
                    // Action "5" passes the message to JsonUtils.handleMessage and returns without
                    // the error dialog.
                    fragment.Msg = JsonUtils.getValue("message", fragment.error);
                    JsonUtils.handleMessage(fragment.Msg);
                    return;
                } else if (action.equals("2")) {
                    fragment.Msg = JsonUtils.getValue("message", fragment.error);
                } else {
                    fragment.Msg = JsonUtils.getValue("message", fragment.error);
                }
                fragment.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so the callback always returns normally.
            e.printStackTrace();
        }
    }
}
