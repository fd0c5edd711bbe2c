/*
 * Handles the reply that checks or registers a remitter with OTP in the money transfer flow. Each
 * reply first refreshes three preference keys, plus the remitter data list and status code when
 * present. Action 0 shows an error. Action 1 closes the OTP dialog, loads beneficiaries and the
 * remitter type, then either handles an unverified remitter or hides the entry layouts and starts
 * verification. For other codes, the stored status code picks the registration form (RNF) or an
 * error (ERR). The progress dialog closes after each completed pass, and any exception shows the
 * transfer error.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.dialog.BaseDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.util.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoneyTransferOtpCallback implements Callback<Object> {
    public final MoneytransferActivity activity;

    public MoneyTransferOtpCallback(MoneytransferActivity moneytransferActivity) {
        this.activity = moneytransferActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable throwable) {
        MoneytransferActivity moneytransferActivity = this.activity;
        MoneytransferActivity.hideProgress(moneytransferActivity);
        moneytransferActivity.showTransferError();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MoneytransferActivity moneytransferActivity = this.activity;
        try {
            // message is cleared first so stale text from the previous reply is not kept.
            moneytransferActivity.message = "";
            moneytransferActivity.responseBody = RestClient.createGson().toJson(response.body());
            Log.d("remitterAddotp", "" + moneytransferActivity.responseBody);
            moneytransferActivity.remitterAction = JsonUtils.getJsonString("Action", moneytransferActivity.responseBody);
            JsonObjectWrapper json = new JsonObjectWrapper(moneytransferActivity.responseBody);
            // Each of these three keys is written as an empty string when it is absent, so a value
            // from an earlier reply never survives into this one.
            if (json.has("referenceKey")) {
                moneytransferActivity.prefs.putText("referenceKey", json.getString("referenceKey"));
            } else {
                moneytransferActivity.prefs.putText("referenceKey", "");
            }
            if (json.has("wadh")) {
                moneytransferActivity.prefs.putText("wadh", json.getString("wadh"));
            } else {
                moneytransferActivity.prefs.putText("wadh", "");
            }
            if (json.has("pidoption_face")) {
                moneytransferActivity.prefs.putText("face_auth_wadh", json.getString("pidoption_face"));
            } else {
                moneytransferActivity.prefs.putText("face_auth_wadh", "");
            }
            // rdata replaces remitterDataList only when present. Each element is converted through
            // Gson into a LinkedHashMap, which keeps the JSON field order. The whole list is then
            // saved under "rdata".
            if (json.has("rdata")) {
                moneytransferActivity.remitterDataList = new ArrayList<>();
                JsonArrayWrapper rdata = JsonUtils.getJsonArrayFromString("rdata", moneytransferActivity.responseBody);
                new LinkedHashMap<>();
                for (int i = 0; i < rdata.size(); i++) {
                    JsonObjectWrapper item = JsonUtils.getJsonObjectAt(rdata, i);
                    LinkedHashMap map = (LinkedHashMap) RestClient.createGson().fromJson(item.toString(), new LinkedMapTypeToken().getType());
                    moneytransferActivity.remitterDataList.add(map);
                }
                moneytransferActivity.saveList("rdata", moneytransferActivity.remitterDataList);
            }
            // Without a statuscode key, statusCode keeps its earlier value, and that value is what
            // the RNF and ERR checks below compare.
            if (json.has("statuscode")) {
                moneytransferActivity.statusCode = JsonUtils.getJsonString("statuscode", moneytransferActivity.responseBody);
            }
            if (moneytransferActivity.remitterAction.equals("0")) {
                BaseDialog baseDialog = moneytransferActivity.progressDialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                moneytransferActivity.message = JsonUtils.getJsonString("message", moneytransferActivity.responseBody);
                moneytransferActivity.showTransferError();
            } else if (moneytransferActivity.remitterAction.equals("1")) {
                moneytransferActivity.message = JsonUtils.getJsonString("message", moneytransferActivity.responseBody);
                moneytransferActivity.otpDialog.dismiss();
                moneytransferActivity.beneficiaryList = new ArrayList<>();
                if (json.has("bdata")) {
                    JsonArrayWrapper bdata = JsonUtils.getJsonArrayFromString("bdata", moneytransferActivity.responseBody);
                    // A JSONException from one element stops the loop, but the beneficiaries
                    // already added are kept.
                    try {
                        new HashMap<>();
                        for (int i = 0; i < bdata.size(); i++) {
                            JsonObjectWrapper item = bdata.getJsonObject(i);
                            HashMap map = (HashMap) RestClient.createGson().fromJson(item.toString(), new HashMapTypeToken().getType());
                            moneytransferActivity.beneficiaryList.add(map);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The remitter type is stored both in typeValue and in preferences under
                // "typevalue".
                if (json.has("type")) {
                    String type = moneytransferActivity.typeValue = json.getString("type");
                    moneytransferActivity.prefs.putText("typevalue", type);
                }
                if (json.has("otp_status")) {
                    // Only an otp_status of "0" takes the unverified path. Any other value, and a
                    // missing key in the branch below, hide the OTP, register, KYC and details
                    // layouts and the register button before verification starts.
                    if (json.getString("otp_status").equals("0")) {
                        moneytransferActivity.handleUnverifiedRemitter();
                    } else {
                        moneytransferActivity.otpLayout.setVisibility(View.GONE);
                        moneytransferActivity.otpDialog.dismiss();
                        moneytransferActivity.registerLayout.setVisibility(View.GONE);
                        moneytransferActivity.registerFieldsLayout.setVisibility(View.GONE);
                        moneytransferActivity.kycLayout.setVisibility(View.GONE);
                        moneytransferActivity.detailsLayout.setVisibility(View.GONE);
                        BaseDialog baseDialog2 = moneytransferActivity.progressDialog;
                        if (baseDialog2 != null) {
                            baseDialog2.dismiss();
                        }
                        moneytransferActivity.registerButton.setVisibility(View.GONE);
                        moneytransferActivity.startOtpVerification();
                    }
                } else {
                    moneytransferActivity.otpLayout.setVisibility(View.GONE);
                    moneytransferActivity.otpDialog.dismiss();
                    moneytransferActivity.registerLayout.setVisibility(View.GONE);
                    moneytransferActivity.registerFieldsLayout.setVisibility(View.GONE);
                    moneytransferActivity.kycLayout.setVisibility(View.GONE);
                    moneytransferActivity.detailsLayout.setVisibility(View.GONE);
                    BaseDialog baseDialog3 = moneytransferActivity.progressDialog;
                    if (baseDialog3 != null) {
                        baseDialog3.dismiss();
                    }
                    moneytransferActivity.registerButton.setVisibility(View.GONE);
                    moneytransferActivity.startOtpVerification();
                }
            } else if (moneytransferActivity.statusCode.equals("RNF")) {
                BaseDialog baseDialog4 = moneytransferActivity.progressDialog;
                if (baseDialog4 != null) {
                    baseDialog4.dismiss();
                }
                // The RNF status reveals the registration layout, its fields and the register
                // button.
                moneytransferActivity.registerLayout.setVisibility(View.VISIBLE);
                moneytransferActivity.registerFieldsLayout.setVisibility(View.VISIBLE);
                moneytransferActivity.registerButton.setVisibility(View.VISIBLE);
            } else if (moneytransferActivity.statusCode.equals("ERR")) {
                BaseDialog baseDialog5 = moneytransferActivity.progressDialog;
                if (baseDialog5 != null) {
                    baseDialog5.dismiss();
                }
                moneytransferActivity.message = JsonUtils.getJsonString("message", moneytransferActivity.responseBody);
                moneytransferActivity.showTransferError();
            }
            // Runs after every branch that completes, including a status code that matches neither
            // RNF nor ERR and so changes nothing else on screen.
            BaseDialog baseDialog6 = moneytransferActivity.progressDialog;
            if (baseDialog6 != null) {
                baseDialog6.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or view error ends here. hideProgress is static and takes the activity.
            MoneytransferActivity.hideProgress(moneytransferActivity);
            moneytransferActivity.showTransferError();
        }
    }
}
