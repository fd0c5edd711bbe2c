/*
 * Runs a card balance enquiry as an AsyncTask. onPreExecute shows a wait dialog, doInBackground
 * builds the request from ClientConfig and the card data in the given MicroAtmBean, then posts it
 * and parses the reply, and onPostExecute passes the outcome to deliverResult. Reply header fields
 * go into the TransactionData instance; on success the balance fields go into the same
 * MicroAtmBean, which is then sent to the caller's Handler with arg1 set to 1. Failure texts are
 * sent with arg1 set to 0, while a response that PbsCommon.isSuccess rejects shows an error dialog
 * instead of sending a message. The bean and TransactionData are written on the background thread
 * and reach the handler only after onPostExecute.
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
import com.ralvario.finosdk.models.preferences.AppPreferences;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;
import json.JsonObjectWrapper;

import org.json.JSONException;

public class BalanceEnquiryTask2 extends AsyncTask<Object, Object, PbsResponse> {

    private String logTag = "MAtmBalanceEnquiryControllerSDK";
    private String url;
    /**
     * Method id 3 is given to createBaseRequest and also written as the MethodId field;
     * CreditDebitTask uses 2 and TransactionStatusTask2 uses 0.
     */
    private int methodId = 3;

    private Context context;
/**
 * Carries the card input read by executeRequest and buildRequestBody (PIN data, track 2 data, card
 * number). On a successful reply it is filled with the result fields and sent to the handler as
 * msg.obj.
 */
MicroAtmBean microAtmBean = null;
private ClientConfig merchantConfig;


    private Handler handler;
    private LoadingDialog progressDialog;
    private TransactionData transactionData;
    AppPreferences session;


    /**
     * Only stores references. Nothing is read from ClientConfig or the bean until doInBackground,
     * so the values set on them before execute() are the ones sent.
     */
    public BalanceEnquiryTask2(Context context, Handler handler, MicroAtmBean microAtmBean) {
        this.context = context;
        this.handler = handler;
        this.url = "https://partner.service.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/CardBalanceEnquiry";
        merchantConfig=ClientConfig.getInstance();
        this.microAtmBean = microAtmBean;
        this.transactionData = TransactionData.getSharedInstance();

    }

    /**
     * Turns the raw reply into a PbsResponse whose message is "success", "fail", or the text from
     * Utils.handleFailResponse. Any exception while reading the fields replaces that message with
     * GENERIC_ERROR and records the details in ErrorSingletone.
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
            // These three values are stored before the result code is checked, so TransactionData
            // holds them for failures too.
            transactionData.setDisplayMessage(displayMessage);
            transactionData.setResponseCode(responseCode);
            transactionData.setClientRefId(clientRefID);

            DebugLog.print(logTag, "validateResponse: " + responseCode);

            // Success needs the trimmed code to equal "0" exactly: " 0" passes, while "00" or "1"
            // falls to the fail branch.
            if (responseCode .trim().equals("0")) {

                // A success code whose ResponseData is null, empty, or the text "null" in any
                // letter case is still reported as "fail".
                if (responseData != null && !responseData .equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    // ResponseData is a JSON string whose Uires member is itself a JSON string, so
                    // two parses are needed to reach the balance fields.
                    JsonObjectWrapper jsonClient = new JsonObjectWrapper(responseData);
                    String uiresponse = jsonClient.getString("Uires");
                    JsonObjectWrapper jsonUiRes=new JsonObjectWrapper(uiresponse);
                    microAtmBean.setStatus(jsonUiRes.getString("BalanceEnquiryStatus"));
                    microAtmBean.setTransactionRefID(jsonUiRes.getString("RRN"));
                    microAtmBean.setCardNumber(jsonUiRes.getString("CardNumber"));
                    microAtmBean.setAvalaibleBal(jsonUiRes.getString("AvailableBalance"));
                    microAtmBean.setTxnDateTime(jsonUiRes.getString("TransactionDatetime"));
                    microAtmBean.setAccountNo(jsonUiRes.getString("AccountNo"));
                    // Set to "success" whatever BalanceEnquiryStatus held; the server's own value
                    // stays in status.
                    microAtmBean.setTransactionStatus("success");
                    microAtmBean.setClientRes(jsonClient.getString("ClientRes"));
                    transactionData.setClientResponse(jsonClient.getString("ClientRes"));

                } else {
                    errorResponse = "fail";
                }

            } else {
                // means fail case
                if (responseData != null && !responseData .equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    // On failure only ClientRes is kept from ResponseData, and the bean is left
                    // untouched.
                    JsonObjectWrapper jsonServer = new JsonObjectWrapper(responseData);
                    transactionData.setClientResponse(jsonServer.getString("ClientRes"));
                }

                errorResponse = Utils.handleFailResponse(context, responseCode, displayMessage);
            }

            // Reached only if every read above succeeded. deliverResult treats any value other
            // than exactly "success" as a failure text.
            pbsResponse.message = errorResponse;

        } catch (Exception e) {
            pbsResponse.message = AppConstants.GENERIC_ERROR;
            ErrorSingletone.getInstance().setErrorMessage(pbsResponse.message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }

        return pbsResponse;
    }

    private PbsResponse executeRequest() {
        PbsResponse pbsResponse = new PbsResponse();


        try {

            boolean ntsFlag=false;
            JsonObjectWrapper jsonBase = BaseRequestBuilder.createBaseRequest(context, methodId,ntsFlag);

            jsonBase.putString(merchantConfig.getClientRefId(), "ClientRefID");
            jsonBase.putString(merchantConfig.getVersion(), "Version");
            jsonBase.putString(merchantConfig.getMerchantId(), "MerchantId");
            jsonBase.putInt(
                    methodId,
                    "MethodId"
            );
            jsonBase.putInt(
                    AppConstants.CHANNEL_ID,
                    "ChannelID"
            );
            jsonBase.putString("1.0.7.6", "SDKVersion");
            // The hash inputs are placed on PbsCommon before buildRequest assembles the request.
            // The amount here is "0", while the body below still carries merchantConfig's amount.
            PbsCommon.getInstance().setHashValues(
                    "", "",
                    "0",
                    "",
                    "",
                    microAtmBean.getPinData(),
                    microAtmBean.getTrack2Data(),
                    microAtmBean.getCardNumber()
            );

            RequestResult requestResponse =
                    PbsCommon.getInstance().buildRequest(1, jsonBase, buildRequestBody(), AppConstants.REQUEST_KEY);

            // An invalid build skips the network call and returns the builder's error as the
            // message.
            if (requestResponse.valid) {
                AppLogger.log(logTag + " Request : methodId " + methodId);

                // getBytes() encodes the request with the platform default charset.
                String responseString = HttpClient2.post(url, requestResponse.request.toString().getBytes());
                // handleResponse
                pbsResponse = handleResponse(responseString);
                AppLogger.log(logTag + " Response :" + pbsResponse.message);

            } else {
                pbsResponse.message = requestResponse.error;
            }

        } catch (JSONException e) {
            pbsResponse.message = e.toString();

        }

        return pbsResponse;
    }

    /**
     * The execute() arguments are ignored; all input comes from the fields set at construction.
     */
    public PbsResponse runRequest(Object... args) {
        return executeRequest();
    }

    /**
     * Exceptions while filling the body are swallowed, so a failing put yields a body holding only
     * the fields added before it. TerminalId is sent empty.
     */
    public Object buildRequestBody() {
        JsonObjectWrapper jsonBody = new JsonObjectWrapper();

        try {
            jsonBody.putString("", "TerminalId");
            jsonBody.putString(merchantConfig.getAmount(), "Amount");
            jsonBody.putString(microAtmBean.getPinData(), "PIN_Data");
            jsonBody.putString(microAtmBean.getTrack2Data(), "Track_2_data");
            jsonBody.putString(microAtmBean.getCardNumber(), "card_Num");


        } catch (Exception e) {
        }
        return jsonBody;
    }

    /**
     * Runs on the main thread through onPostExecute and dismisses the wait dialog first. It then
     * either messages the handler (arg1 1 with the bean, arg1 0 with the failure text) or, when
     * PbsCommon rejects the response, shows an error dialog and sends nothing.
     */
    public void deliverResult(PbsResponse pResponseBean) {
        super.onPostExecute(pResponseBean);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (PbsCommon.getInstance().isSuccess(pResponseBean)) {
            if (pResponseBean.message.equals("success")) {  //success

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

        session = AppPreferences.getInstance(context);

        // Shown before doInBackground starts and dismissed in deliverResult.
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));

        progressDialog.show();
    }


}
