/*
 * Queries the status of a card transaction as an AsyncTask. onPreExecute shows a wait dialog,
 * doInBackground posts a request keyed by the ClientConfig client reference, and onPostExecute
 * reports through deliverResult. Header fields of the reply go into TransactionData. When
 * ResponseData is present, the status, amount, date, reference and type fill the MicroAtmBean
 * instance taken in the constructor. That bean goes to the caller's Handler with arg1 1 on
 * success, a failure text goes with arg1 0, and a response rejected by PbsCommon.isSuccess shows
 * an error dialog instead.
 */
package com.ralvario.finosdk.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.debug.DebugLog;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.http.HttpClient2;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.MicroAtmBean;
import com.ralvario.finosdk.models.TransactionData;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;
import json.JsonObjectWrapper;

import org.json.JSONException;

public class TransactionStatusTask2 extends AsyncTask<Object, Object, PbsResponse> {

    private String logTag = "MAtmTransactionStatusControllerSDK";
    private String url;
    /**
     * Method id 0 is passed only to createBaseRequest; executeRequest writes no MethodId field
     * itself.
     */
    private int methodId = 0;

    private Context context;
    MicroAtmBean microAtmBean;
    private ClientConfig merchantConfig;
    private TransactionData transactionData;

    private Handler handler;
    private LoadingDialog progressDialog;

    public TransactionStatusTask2(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.url = "https://partner.service.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/CardTransactionStatus";
        this.merchantConfig= ClientConfig.getInstance();
        // The bean comes from MicroAtmBean.getInstance() rather than from the caller, and is sent
        // to the handler on success.
        this.microAtmBean= MicroAtmBean.getInstance();
        this.transactionData= TransactionData.getSharedInstance();

    }


    /**
     * Yields "success", or the text from Utils.handleFailResponse for other codes. Any exception
     * while reading becomes GENERIC_ERROR, with details in ErrorSingletone.
     */
    private PbsResponse handleResponse(String result) {

        String errorResponse = "success";
        PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(result);
        try {
            JsonObjectWrapper jObj = pbsResponse.data;
            jObj.getString("RequestId");
            String displayMessage = jObj.getString("DisplayMessage");
            String responseCode = jObj.getString("ResponseCode");
            String clientRefID =  jObj.getString("ClientRefID");
            jObj.getString("ResponseMessage");
            String responseData =  jObj.getString("ResponseData");
            transactionData.setDisplayMessage(displayMessage);
            transactionData.setResponseCode(responseCode);
            transactionData.setClientRefId(clientRefID);

            DebugLog.print(logTag, "validateResponse: " + responseData);

            // Both "0" and "1" after trimming count as success. Inside, the "null" text test is
            // case-sensitive, so "NULL" would reach the JSON parse.
            if (responseCode .trim().equals("0") || responseCode .trim().equals("1")) {

                // an empty response data still counts as success
                if (responseData != null &&  !responseData.equals("null") && !responseData.equals("") && responseData.length() != 0) {
                    // ResponseData holds Uires as a nested JSON string, so it is parsed a second
                    // time to reach the status fields.
                    JsonObjectWrapper jsonClient = new JsonObjectWrapper(responseData);
                    String uiresponse = jsonClient.getString("Uires");
                    JsonObjectWrapper jsonData=new JsonObjectWrapper(uiresponse);
                    microAtmBean.setStatus(jsonData.getString("status"));
                    microAtmBean.setAmount(jsonData.getString("Amount"));
                    // Localdate from the reply is what fills the bean's transaction date-time.
                    microAtmBean.setTxnDateTime(jsonData.getString("Localdate"));
                    microAtmBean.setTransactionRefID(jsonData.getString("RRN"));
                    microAtmBean.setTransactionType(jsonData.getString("TransactionType"));
                    microAtmBean.setClientRes(jsonClient.getString("ClientRes"));
                    transactionData.setClientResponse(jsonClient.getString("ClientRes"));

                }
            } else {
                // means fail case
                errorResponse = Utils.handleFailResponse(context, responseCode, displayMessage);
            }

            // Failure codes leave ClientResponse in TransactionData unchanged, since ResponseData
            // is not read in that branch.
            pbsResponse.message = errorResponse;

        } catch (Exception e) {
            pbsResponse.message = AppConstants.GENERIC_ERROR;
            ErrorSingletone.getInstance().setErrorMessage(pbsResponse.message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }

        return pbsResponse;
    }

    /**
     * Adds ClientRefID, Version, MerchantId, ChannelID and SDKVersion to the base request, then
     * builds and posts it. An invalid build returns the builder's error, and a JSONException
     * returns its text.
     */
    private PbsResponse executeRequest() {
        PbsResponse pbsResponse = new PbsResponse();
        try {

                 JsonObjectWrapper jsonBase = BaseRequestBuilder.createBaseRequest(context,
                 methodId, false);
                    jsonBase.putString(merchantConfig.getClientRefId(), "ClientRefID");
                 jsonBase.putString(merchantConfig.getVersion(), "Version");
                    jsonBase.putString(merchantConfig.getMerchantId(), "MerchantId");


                    jsonBase.putString(merchantConfig.getVersion(), "Version");
            jsonBase.putInt(
                    AppConstants.CHANNEL_ID,
                    "ChannelID"
            );
                    jsonBase.putString("1.0.7.6", "SDKVersion");

            RequestResult requestResponse = PbsCommon.getInstance().
                    buildRequest(1,jsonBase, buildRequestBody() ,AppConstants.REQUEST_KEY);

            if (requestResponse.valid) {
                // Logs the RequestResult object through its toString.
                AppLogger.log(logTag + " Request :" + requestResponse);
                String responseString = HttpClient2.post(url, requestResponse.request.toString().getBytes());
                pbsResponse = handleResponse(responseString);
                // Logs the raw reply string rather than the parsed message.
                AppLogger.log(logTag + " Response :" + responseString);
            } else {
                pbsResponse.message = requestResponse.error;
            }
        } catch (JSONException e) {
            pbsResponse.message = e.toString();
        }

        return pbsResponse;
    }

    public PbsResponse runRequest(Object... args) {
        return executeRequest();
    }

    /**
     * X_CORRELATION_ID carries the same client reference as the header's ClientRefID; a failing
     * put is swallowed.
     */
    public Object buildRequestBody() {
        JsonObjectWrapper jsonBody = new JsonObjectWrapper();
        try {
            jsonBody.putString("", "TerminalId");
            jsonBody.putString(merchantConfig.getClientRefId(), "X_CORRELATION_ID");

        } catch (Exception e) {
        }
        return jsonBody;
    }

    /**
     * Main-thread delivery: dismisses the dialog, then messages the handler (arg1 1 with the bean,
     * or arg1 0 with the text) when isSuccess passes, and otherwise only shows an error dialog.
     */
    public void deliverResult(PbsResponse pResponseBean) {
        super.onPostExecute(pResponseBean);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (PbsCommon.getInstance().isSuccess(pResponseBean)) {
            if (pResponseBean.message.equals("success")) {//success

                Message msg = new Message();
                msg.obj = microAtmBean;
                msg.arg1 = 1;
                handler.sendMessage(msg);

            } else {
                // means fail case with error message

                Message msg = new Message();
                msg.obj = pResponseBean.message;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        } else {
            PbsCommon.getInstance().showErrorDialog(context, pResponseBean);
        }
    }

    @Override
    public PbsResponse doInBackground(Object... args) {
        return runRequest(args);
    }

    @Override
    public void onPostExecute(PbsResponse result) {
        deliverResult(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Shown before doInBackground and closed in deliverResult.
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }

}
