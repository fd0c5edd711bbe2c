/*
 * Submits a card transaction for merchantConfig's amount as an AsyncTask. onPreExecute shows a
 * wait dialog, doInBackground builds the request from ClientConfig and the card data in the given
 * MicroAtmBean, then posts it and parses the reply, and onPostExecute passes the outcome to
 * deliverResult. Reply header fields are stored in TransactionData. On success the transaction
 * fields are written into the same bean, which is sent to the caller's Handler with arg1 set to 1.
 * A failure text goes out with arg1 set to 0, and a response rejected by PbsCommon.isSuccess shows
 * an error dialog without any message.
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

public class CreditDebitTask  extends AsyncTask<Object, Object, PbsResponse> {

    private String logTag = "MAtmCreditDebitTransactionControllerSDK";
    private String url;
    /**
     * Method id 2 feeds createBaseRequest and the MethodId field. buildRequest is also given 2
     * here, where the balance and status tasks pass 1.
     */
    private int methodId = 2;

    /**
     * Supplies PIN data, track 2 data and card number to the request, then receives the reply
     * fields and travels to the handler as msg.obj on success.
     */
    MicroAtmBean microAtmBean = null;
    private ClientConfig merchantConfig;

    private Context context;
    private Handler handler;
    private LoadingDialog progressDialog;
    private TransactionData transactionData;
    AppPreferences session;


    /**
     * Keeps references only; amount and card data are read later in doInBackground, so they must
     * be set before execute() is called.
     */
    public CreditDebitTask(Context context, Handler handler, MicroAtmBean microAtmBean) {
        this.context = context;
        this.handler = handler;
        this.url = "https://partner.service.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/CreditDebitTransaction";
        this.microAtmBean = microAtmBean;
        this.merchantConfig = ClientConfig.getInstance();
        this.transactionData = TransactionData.getSharedInstance();
    }

    /**
     * Produces a PbsResponse whose message is "success", "fail", or the text returned by
     * Utils.handleFailResponse. Any exception while reading the reply turns it into GENERIC_ERROR,
     * with details stored in ErrorSingletone.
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
            // Stored before the code check, so these values are recorded whatever the outcome.
            transactionData.setDisplayMessage(displayMessage);
            transactionData.setResponseCode(responseCode);
            transactionData.setClientRefId(clientRefID);

            DebugLog.print(logTag, "validateResponse: " + responseCode);

            // Only a trimmed "0" is success. For example, " 0 " passes, while "1" or "05" goes to
            // the fail branch.
            if (responseCode .trim().equals("0")) {

                // Even with code "0", an empty, null or "null" ResponseData makes the result
                // "fail".
                if (responseData != null && !responseData .equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    // Uires is a JSON string nested inside the ResponseData JSON string, hence the
                    // second parse.
                    JsonObjectWrapper jsonClient = new JsonObjectWrapper(responseData);
                    String uiresponse = jsonClient.getString("Uires");
                    JsonObjectWrapper jsonUiRes=new JsonObjectWrapper(uiresponse);
                    microAtmBean.setStatus(jsonUiRes.getString("TxnStatus"));
                    // Reply values overwrite the bean, including CardNumber, which held the card
                    // input used to build this request.
                    microAtmBean.setAmount(jsonUiRes.getString("TxnAmt"));
                    microAtmBean.setTransactionRefID(jsonUiRes.getString("RRN"));
                    microAtmBean.setCardNumber(jsonUiRes.getString("CardNumber"));
                    microAtmBean.setAvalaibleBal(jsonUiRes.getString("AvailableBalance"));
                    microAtmBean.setTxnDateTime(jsonUiRes.getString("TransactionDatetime"));
                    // Always "success" on this path, independent of the TxnStatus value stored in
                    // status just above.
                    microAtmBean.setTransactionStatus("success");
                    microAtmBean.setClientRes(jsonClient.getString("ClientRes"));
                    transactionData.setClientResponse(jsonClient.getString("ClientRes"));

                } else {
                    errorResponse = "fail";
                }

            } else {
                // means fail case
                if (responseData != null && !responseData .equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    JsonObjectWrapper jsonServer = new JsonObjectWrapper(responseData);
                    // A failure reply can still carry ClientRes, which is kept in TransactionData
                    // while the bean stays unchanged.
                    transactionData.setClientResponse(jsonServer.getString("ClientRes"));
                }

                errorResponse = Utils.handleFailResponse(context, responseCode, displayMessage);
            }

            // Only reached when all reads succeeded. An exception above leaves GENERIC_ERROR in
            // its place.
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
            // Unlike the balance enquiry, the hash inputs take merchantConfig's amount, the same
            // value written into the body's Amount field.
            PbsCommon.getInstance().setHashValues(
                    "", "",
                    merchantConfig.getAmount(),
                    "", "",
                    microAtmBean.getPinData(),
                    microAtmBean.getTrack2Data(),
                    microAtmBean.getCardNumber()
            );

            RequestResult requestResponse =
                    PbsCommon.getInstance().buildRequest(2, jsonBase, buildRequestBody(), AppConstants.REQUEST_KEY);

            // When the builder reports an invalid request, nothing is posted and its error text
            // becomes the message.
            if (requestResponse.valid) {
                AppLogger.log(logTag + " Request : methodId " + methodId);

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
     * Arguments passed to execute() are not used.
     */
    public PbsResponse runRequest(Object... args) {
        return executeRequest();
    }

    /**
     * A failing put is swallowed, leaving the body with the fields added so far. TerminalId is
     * always empty.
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
     * Called on the main thread and dismisses the dialog first. A response passing isSuccess is
     * messaged to the handler: arg1 1 with the bean when the message is exactly "success",
     * otherwise arg1 0 with the text. A rejected response only shows an error dialog.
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

        session = AppPreferences.getInstance(context);

        // Displayed before the background work and dismissed in deliverResult.
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));

        progressDialog.show();
    }

}
