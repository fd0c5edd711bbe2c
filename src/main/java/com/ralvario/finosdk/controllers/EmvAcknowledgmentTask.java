/*
 * Sends an EMV acknowledgment and reports the outcome to the caller's Handler. Client fields come
 * from the shared ClientConfig. The request data is the stored correlation id and RRN from
 * AppPreferences plus status "S", and PbsCommon.buildRequest assembles the posted body. A
 * successful reply may carry an available balance. The handler gets arg1 = 1 with that balance
 * string on "success", or arg1 = 0 with the whole PbsResponse otherwise.
 */
package com.ralvario.finosdk.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;

import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.http.HttpClient2;
import com.ralvario.finosdk.models.CardDetails;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.preferences.AppPreferences;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;
import json.JsonObjectWrapper;

import org.json.JSONException;

public class EmvAcknowledgmentTask extends AsyncTask<Object, Object, PbsResponse> {
    private String tag = "EMVAcknowledgmentController";
    private String url;
    private Context context;
    private LoadingDialog progressDialog;
    private ClientConfig paymentRequest;
    private int methodId;
    /**
     * Passed to the handler as arg2 on success. It keeps its initial 0 throughout this class.
     */
    private int resultExtra = 0;
    private String requestId;
    /**
     * Starts as "" and is set only when a successful reply carries ResponseData, so a success
     * without data delivers "".
     */
    private String availableBalance;
    private Handler handler;

    public EmvAcknowledgmentTask(Context context, CardDetails cardDetails, Handler handler,
                                 String requestId, int methodId) {
        this.context = context;
        this.requestId = requestId;
        this.handler = handler;
        this.methodId = methodId;
        availableBalance = "";
        // Keeps the ClientConfig instance current at construction. Its fields are read later, on
        // the background thread.
        paymentRequest = ClientConfig.getInstance();
        url = "https://partner.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/AckEMV";
    }

    /**
     * The message of the returned PbsResponse is "success", a failure text, requestResult.error
     * when the built request is invalid, or the text of a JSONException.
     */
    private PbsResponse sendAcknowledgment() {

        PbsResponse response = new PbsResponse();

        RequestResult requestResult;
        String responseStr;

        try {
            JsonObjectWrapper request = BaseRequestBuilder.createBaseRequest(context, methodId, false);
            request.putString(paymentRequest.getClientRefId(), "ClientRefID");
            request.putString(paymentRequest.getVersion(), "Version");
            request.putString(paymentRequest.getMerchantId(), "MerchantId");
            request.putInt(AppConstants.CHANNEL_ID, "ChannelID");
            request.putString("1.0.7.6", "SDKVersion");
            // Hash values are set before buildRequest. Unlike the balance enquiry, no card fields
            // are passed here.
            PbsCommon.getInstance().setHashValues("", "", "0", "", "",
                    "", "", "");

            requestResult = PbsCommon.getInstance().buildRequest(2, request, buildRequestData(), AppConstants.REQUEST_PREFIX);

            // An invalid build result returns its error text without making any network call.
            if (requestResult.valid) {
                AppLogger.log(tag + " Request :" + requestResult);
                responseStr = HttpClient2.post(url, requestResult.request.toString().getBytes());
                response = parseAcknowledgmentResponse(responseStr);
                AppLogger.log(tag + " Response :" + responseStr);

            } else {
                response.message = requestResult.error;
            }
        } catch (JSONException e) {
            response.message = e.toString();
        }
        return response;
    }

    /**
     * If parseResponse leaves data null, the first getString throws, and the catch turns that into
     * GENERIC_ERROR.
     */
    private PbsResponse parseAcknowledgmentResponse(String json) {

        String responseStatus;
        PbsResponse response = PbsCommon.getInstance().parseResponse(json);
        JsonObjectWrapper dataObject = response.data;

        try {
            String requestId = dataObject.getString("RequestId");
            String displayMessage = dataObject.getString("DisplayMessage");
            String responseMessage = dataObject.getString("ResponseMessage");
            responseStatus = dataObject.getString("ResponseCode");
            String responseData = dataObject.getString("ResponseData");

            // Code "0" always gives "success", whether or not ResponseData is present.
            if (responseStatus.trim().equals("0")) {
                if (responseData != null && !responseData.equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    JsonObjectWrapper ResponseDataObj = new JsonObjectWrapper(responseData);

                    String Uires = ResponseDataObj.getString("Uires");
                    JsonObjectWrapper UiresObj = new JsonObjectWrapper(Uires);

                    availableBalance = UiresObj.getString("AvailableBalance");
                }
                response.message = "success";
            } else {
                if (responseData != null && !responseData.equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    JsonObjectWrapper ResponseDataObj = new JsonObjectWrapper(responseData);

                    String uires = ResponseDataObj.getString("Uires");
                    String clientRefId = dataObject.getString("ClientRefID");
                }
                // On a non-zero code the message comes from Utils.handleFailResponse, whatever
                // ResponseData contained.
                response.message = Utils.handleFailResponse(context, responseStatus, displayMessage);
            }
        } catch (Exception e) {
            response.message = AppConstants.GENERIC_ERROR;
            ErrorSingletone.getInstance().setErrorMessage(response.message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }
        return response;
    }

    /**
     * Any exception while filling the object is ignored, and the object built so far is returned.
     */
    private Object buildRequestData() {
        JsonObjectWrapper mJsonObjectRequest = new JsonObjectWrapper();
        try {
            // Both preference reads default to null when the key was never stored.
            String X_CORRELATION_ID = AppPreferences.getInstance(context).get(AppPreferences.PreferenceKey.MICRO_ATM_REQUEST_ID, null);
            mJsonObjectRequest.putString(X_CORRELATION_ID, "X_CORRELATION_ID");
            String RRN = AppPreferences.getInstance(context).get(AppPreferences.PreferenceKey.MICRO_ATM_RRN, null);
            mJsonObjectRequest.putString(RRN, "RRN");
            String status = "S";
            mJsonObjectRequest.putString(status, "Status");
        } catch (Exception e) {
        }
        return mJsonObjectRequest;
    }

    public PbsResponse executeRequest(Object... params) {
        return sendAcknowledgment();
    }

    /**
     * The dialog is dismissed only if it exists and is showing, and errors from dismissing are
     * printed rather than thrown.
     */
    public void deliverResult(PbsResponse response) {
        super.onPostExecute(response);
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the exact message "success" sends the balance. Any other message sends the full
        // PbsResponse so the caller can read its fields.
        if (response.message.equals("success")) {
            Message msg = new Message();
            msg.obj = availableBalance;
            msg.arg2 = resultExtra;
            msg.arg1 = 1;
            handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.obj = response;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onPostExecute(PbsResponse response) {
        deliverResult(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Errors while creating the dialog are printed. deliverResult checks for null, so the
            // task still delivers its result.
            progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PbsResponse doInBackground(Object... params) {
        return executeRequest(params);
    }
}
