/*
 * Handles the reply to a money transfer request. The body is re-serialised to JSON and its Action
 * code is stored on the activity. Code 1 records the message and an id, then opens the OTP screen
 * or starts OTP verification depending on otp_status. Code 5 resets and restarts the app, and
 * other codes show the transfer error. The progress dialog is dismissed after every branch that
 * completes, and any exception hides progress and shows the error.
 */
package app.listeners;

import app.dialog.BaseDialog;
import json.JsonObjectWrapper;
import app.util.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoneyTransferCallback2 implements Callback<Object> {
    public final MoneytransferActivity activity;

    public MoneyTransferCallback2(MoneytransferActivity moneytransferActivity) {
        this.activity = moneytransferActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable throwable) {
        MoneytransferActivity moneytransferActivity = this.activity;
        // hideProgress is static and takes the activity, so it is called on the class.
        MoneytransferActivity.hideProgress(moneytransferActivity);
        moneytransferActivity.showTransferError();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MoneytransferActivity moneytransferActivity = this.activity;
        try {
            moneytransferActivity.responseBody = "";
            // responseBody is assigned inside the call, so Action is read from the fresh JSON and
            // both fields are set together.
            moneytransferActivity.action = JsonUtils.getJsonString("Action", moneytransferActivity.responseBody = RestClient.createGson().toJson(response.body()));
            if (moneytransferActivity.action.equals("1")) {
                BaseDialog baseDialog = moneytransferActivity.progressDialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                moneytransferActivity.message = JsonUtils.getJsonString("message", moneytransferActivity.responseBody);
                // For the DMG transfer type the id comes from trans_id. For any other type it
                // comes from bene_id or remitterid.
                if (moneytransferActivity.transferType.equals("DMG")) {
                    moneytransferActivity.transactionId = JsonUtils.getJsonString("trans_id", moneytransferActivity.responseBody);
                } else {
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(moneytransferActivity.responseBody);
                    if (jsonObjectWrapper.has("bene_id")) {
                        moneytransferActivity.transactionId = JsonUtils.getJsonString("bene_id", moneytransferActivity.responseBody);
                    }
                    // remitterid is checked after bene_id, so when both keys exist remitterid
                    // wins. When neither key exists, transactionId keeps its earlier value.
                    if (jsonObjectWrapper.has("remitterid")) {
                        moneytransferActivity.transactionId = JsonUtils.getJsonString("remitterid", moneytransferActivity.responseBody);
                    }
                }
                // Only the exact string "1" reopens the OTP screen with the activity's stored
                // otpData. Any other value starts verification.
                if (JsonUtils.getJsonString("otp_status", moneytransferActivity.responseBody).equals("1")) {
                    BaseDialog baseDialog2 = moneytransferActivity.progressDialog;
                    if (baseDialog2 != null) {
                        baseDialog2.dismiss();
                    }
                    moneytransferActivity.showOtpScreen(moneytransferActivity.otpData);
                } else {
                    moneytransferActivity.startOtpVerification();
                }
            } else if (moneytransferActivity.action.equals("5")) {
                BaseDialog baseDialog3 = moneytransferActivity.progressDialog;
                if (baseDialog3 != null) {
                    baseDialog3.dismiss();
                }
                moneytransferActivity.message = JsonUtils.getJsonString("message", moneytransferActivity.responseBody);
                JsonUtils.resetAndRestartApp(moneytransferActivity.message);
            } else {
                // In this branch progressDialog is still open while the error shows. The shared
                // dismiss below closes it.
                moneytransferActivity.message = JsonUtils.getJsonString("message", moneytransferActivity.responseBody);
                moneytransferActivity.showTransferError();
            }
            BaseDialog baseDialog4 = moneytransferActivity.progressDialog;
            if (baseDialog4 != null) {
                baseDialog4.dismiss();
            }
        } catch (Exception e) {
            // The error path has its own try, so an exception while hiding progress or showing the
            // error is only printed.
            try {
                e.printStackTrace();
                MoneytransferActivity.hideProgress(moneytransferActivity);
                moneytransferActivity.showTransferError();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
