/*
 * Handles the server's reply to the request built by MerchantVerificationTxnActiivty. onResponse
 * hides the progress dialog, turns the body back into JSON with RestClient's Gson, stores it in
 * the activity's responseJson, and branches on its "Action" value. "1" with a next_page moves on
 * to AepsScanActivity, "0" and "5" show the server message, and anything else shows a fallback
 * message. onFailure shows an alert whose callback is a ReportDialogListener.
 */
package com.ixdenia.Aeps;

import android.content.Intent;
import android.util.Log;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerificationResponseCallback implements Callback<Object>
{
    /**
     * Screen whose fields this callback reads and writes; ReportDialogListener also reaches it
     * through this field.
     */
    final MerchantVerificationTxnActiivty activity;
    @Override
    public void onResponse(Call<Object> call, Response<Object> response)
    {
        try
        {
            DialogManager.getInstance().hideProgress();
            activity.responseJson = "";
            Object body = response.body();
            // The body arrives as a plain Object, so it is serialized back to JSON text for the
            // string lookups below.
            activity.responseJson = RestClient.createGson().toJson(body);
            Log.d("aepsresponse", "" + activity.responseJson);

            String actionType = DashboardHelper.getJsonString("Action",activity.responseJson);
            activity.responseMessage = DashboardHelper.getJsonString("message",activity.responseJson);
            if(actionType.equals("1"))
            {
                JsonObjectWrapper responseJsonObject = new JsonObjectWrapper(activity.responseJson);
                // With Action "1" but no next_page, nothing more happens after the progress dialog
                // is hidden.
                if(responseJsonObject.has("next_page")) {

                    // Both branches build the same AepsScanActivity intent, so the next_page value
                    // does not change the destination.
                    if (responseJsonObject.getString("next_page").equals("CUSTOMER")) {
                        Intent intent2 = new Intent(activity.getApplicationContext(), AepsScanActivity.class);
                        // These extras are copied from the intent that started the verification
                        // screen, under the key spellings used there; only ttype comes from
                        // settings.
                        intent2.putExtra("scannerselected", activity.getIntent().getStringExtra("scannerselected"));
                        intent2.putExtra("aadharrano", activity.getIntent().getStringExtra("aadharrano"));
                        intent2.putExtra("bank_code", activity.getIntent().getStringExtra("bank_code"));
                        intent2.putExtra("mobilenuumber", activity.getIntent().getStringExtra("mobilenuumber"));
                        intent2.putExtra("amount", activity.getIntent().getStringExtra("amount"));

                        intent2.putExtra("ttype", activity.settings.getText("ttype"));
                        activity.startActivity(intent2);
                    } else {

                        Intent intent2 = new Intent(activity.getApplicationContext(), AepsScanActivity.class);
                        intent2.putExtra("scannerselected", activity.getIntent().getStringExtra("scannerselected"));
                        intent2.putExtra("aadharrano", activity.getIntent().getStringExtra("aadharrano"));
                        intent2.putExtra("bank_code", activity.getIntent().getStringExtra("bank_code"));
                        intent2.putExtra("mobilenuumber", activity.getIntent().getStringExtra("mobilenuumber"));
                        intent2.putExtra("amount", activity.getIntent().getStringExtra("amount"));


                        intent2.putExtra("ttype", activity.settings.getText("ttype"));
                        activity.startActivity(intent2);

                    }
                }
            }
            else if (actionType.equals("5")) {
                // Actions "5" and "0" both show the server message unchanged.
                activity.responseMessage = DashboardHelper.getJsonString("message",activity.responseJson);

                activity.showError(activity.responseMessage);
            }
            else if (actionType.equals("0")) {
                activity.responseMessage = DashboardHelper.getJsonString("message",activity.responseJson);

                activity.showError(activity.responseMessage);
            } else {
                activity.responseMessage = DashboardHelper.getJsonString("message",activity.responseJson);

                // The fallback text joins userid, " - Empty Response" and the message, with no
                // separator after the middle part. For example, userid "U7" and message "Bad" give
                // "U7 - Empty ResponseBad".
                StringBuilder sb = new StringBuilder();
                sb.append(activity.settings.getText("userid"));
                sb.append(" - Empty Response");
                sb.append(activity.responseMessage);
                activity.showError(sb.toString());

            }
        } catch (Exception ex)
        {
            // Any exception in the response handling ends here, and the "txnmessage" setting is
            // shown as the error.
            ex.printStackTrace();
            activity.showError(activity.settings.getText("txnmessage"));
        }

    }

    public VerificationResponseCallback(MerchantVerificationTxnActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t)
    {
        DialogManager dialogManager = DialogManager.getInstance();
        // The alert is built before the progress dialog is hidden, and its ReportDialogListener
        // opens the report screen on load.
        dialogManager.showAlert(activity, "Oops", activity.settings.getText("txnmessage"), "ok", "View Report", "", new ReportDialogListener(this));
        dialogManager = DialogManager.getInstance();
        dialogManager.hideProgress();

    }
}
