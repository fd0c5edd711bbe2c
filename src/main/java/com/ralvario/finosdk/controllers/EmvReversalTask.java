/*
 * Sends an EMV reversal for the current card transaction to the remote service and reports the
 * outcome to the caller's Handler. The AsyncTask callbacks split the work. onPreExecute shows a
 * wait dialog on the UI thread. doInBackground builds a base request and a payload taken from the
 * hosting MainTransactionActivity's card data and stored preferences, then has PbsCommon build the
 * request, posts it and parses the reply. onPostExecute dismisses the dialog and either messages
 * the Handler or shows PbsCommon's error dialog. Failure details can land in the shared
 * ResponseHolder and ErrorSingletone instances, and setIssuerTag has to be called before execute
 * for the tag to be sent.
 */
package com.ralvario.finosdk.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.activity.MainTransactionActivity;
import com.ralvario.finosdk.http.HttpClient2;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.debug.DebugLog;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.CardDetails;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.ResponseHolder;
import com.ralvario.finosdk.models.preferences.AppPreferences;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;

import json.JsonObjectWrapper;

import org.json.JSONException;

public class EmvReversalTask extends AsyncTask {

    private Context context;
    private Handler handler;
    private CardDetails requestParams;
    private int methodId;
    private LoadingDialog progressDialog;
    private String serviceUrl;
    private String tag = "EMVReversalController";
    private ResponseHolder responseStore;
    private ClientConfig clientConfig;
    /**
     * Reference code passed to the constructor as refCode and sent in the payload under
     * "reversalCode".
     */
    private String reversalCode;
    /**
     * Stays null unless setIssuerTag is called; it is put into the payload as-is.
     */
    private String issuerTag;

    /**
     * The context has to be a MainTransactionActivity, because buildRequestData casts it to reach
     * cardTransactionData, and it has to be able to host the loading dialog.
     */
    public EmvReversalTask(Context context, Handler handler, String refCode, int methodId, CardDetails requestParams) {
        this.context = context;
        this.reversalCode = refCode;
        this.handler = handler;
        this.methodId = methodId;
        this.requestParams = requestParams;
        clientConfig = ClientConfig.getInstance();
        serviceUrl = "https://partner.example/ServiceAPI/UIService.svc/ProcessRequest/ReversalEMV";
        responseStore = ResponseHolder.getInstance();
    }


    //Execution method calls
    public PbsResponse runInBackground(Object... params) {
        return sendReversalRequest();
    }

    private PbsResponse sendReversalRequest() {
        PbsResponse pbsResponse = new PbsResponse();
        try {
            // 1. Prepare Request String(Default request format)
            JsonObjectWrapper requestData = BaseRequestBuilder.createBaseRequest(context, methodId, false);
            // As used throughout, JsonObjectWrapper.put takes the value first and the key second.
            requestData.put(clientConfig.getClientRefId(), "ClientRefID");
            requestData.put(clientConfig.getVersion(), "Version");
            requestData.put(clientConfig.getMerchantId(), "MerchantId");
            // The method id goes both into createBaseRequest and explicitly under "MethodId".
            requestData.putInt(methodId, "MethodId");
            requestData.putInt(AppConstants.CHANNEL_ID, "ChannelID");
            String appVersion = "1.0.7.6";
            requestData.put(appVersion, "SDKVersion");

            // Stores the client amount and the card's three hash values on the shared PbsCommon
            // instance right before buildRequest is called on it; the remaining slots are passed
            // empty. LogOnTask fills the same slots with amount "0" and empty hashes.
            PbsCommon.getInstance().setHashValues(
                    "",
                    "",
                    clientConfig.getAmount(),
                    "",
                    "",
                    requestParams.getPrimaryHashValue(),
                    requestParams.getSecondaryHashValue(),
                    requestParams.getTertiaryHashValue());
            // 2. Builds the final request.
            RequestResult requestResult = PbsCommon.getInstance().buildRequest(2,
                    requestData, buildRequestData(), AppConstants.REQUEST_KEY);

            // An invalid build skips the HTTP call entirely and returns the build error as the
            // message.
            if (requestResult.valid) {
                // Logs the request.
                AppLogger.log(tag + " Request :" + requestResult);
                // 3. Sending request
                String result = HttpClient2.post(serviceUrl, requestResult.request.toString().getBytes());
                // The reply is parsed before it is logged, so the logged body is the raw service
                // text.
                pbsResponse = parseReversalResponse(result);
                AppLogger.log(tag + " Response :" + result);
            } else {
                pbsResponse.message = requestResult.error;
            }
        } catch (JSONException ex) {
            pbsResponse.message = ex.toString();
        }
        return pbsResponse;
    }

    // Parses the service response.
    private PbsResponse parseReversalResponse(String result) {

        // The rest of this method reads fields from pbsResponse.data; if that is null, the first
        // getString throws a NullPointerException and the catch below turns it into the default
        // error.
        PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(result);
        try {
            // 1. Gets the plain wrapper.
            JsonObjectWrapper plainWrapperObject = pbsResponse.data;
            // 2. Gets the request_id.
            String RequestID = plainWrapperObject.getString("RequestId");
            // 3. Gets the disply message.
            String DisplayMessage = plainWrapperObject.getString("DisplayMessage");
            // 4. Gets the response message.
            String ResponseMessage = plainWrapperObject.getString("ResponseMessage");
            // 5. Gets the response CODE.
            String ResponseCode = plainWrapperObject.getString("ResponseCode");
            // 6. Gets the response DATA.
            String ResponseData = plainWrapperObject.getString("ResponseData");
            DebugLog.log(tag, "validateResponse: " + ResponseData);

            // 7. Checks the code.
            if (ResponseCode.trim().equals("0")) {
                // The code is trimmed first, so " 0 " also counts as success. Only the exact text
                // "success" makes deliverResult send arg1 = 1, and nothing is written to
                // ResponseHolder on this path.
                pbsResponse.message = "success";
            } else {
                // ResponseData counts as present only when it is non-null, non-empty and not the
                // text "null" in any letter case.
                if ((ResponseData != null) && (!ResponseData.equalsIgnoreCase("null")) && (!ResponseData.equalsIgnoreCase("")) && (ResponseData.length() != 0)) {
                    // 8. Wrapps the data into respective object.
                    JsonObjectWrapper responeobj = new JsonObjectWrapper(ResponseData);
                    // Uires must itself be a JSON string. A parse failure jumps to the catch,
                    // which skips the ResponseHolder updates and replaces the message with the
                    // default error.
                    String uiRes = responeobj.getString("Uires");
                    JsonObjectWrapper dataObj = new JsonObjectWrapper(uiRes);

                    // ClientRefID is read from the outer wrapper, not from ResponseData.
                    String clientRefId = plainWrapperObject.getString("ClientRefID");

                    responseStore.setDisplayMessage(DisplayMessage);
                    responseStore.setResponseCode(ResponseCode);
                    responseStore.setClientRefId(clientRefId);
                    responseStore.setClientRes(responeobj.getString("ClientRes"));
                }
                // Every non-zero code gets its message from Utils.handleFailResponse, whether or
                // not details were stored above.
                pbsResponse.message = Utils.handleFailResponse(context, ResponseCode, DisplayMessage);
            }
        } catch (Exception e) {
            // Any exception during parsing gives the default error message and records the
            // exception text in ErrorSingletone. The PbsResponse from parseResponse is still
            // returned, so isSuccess makes the final decision in deliverResult.
            pbsResponse.message = AppConstants.DEFAULT_ERROR_MESSAGE;
            ErrorSingletone.getInstance().setErrorMessage(pbsResponse.message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }
        return pbsResponse;
    }

    // Builds the variable part of the request.
    private Object buildRequestData() {
        // The payload is filled on the worker thread from preferences and the activity's
        // cardTransactionData at that moment.
        JsonObjectWrapper outerMost = new JsonObjectWrapper();
        try {
            // The stored micro ATM request id becomes the correlation id; an unset preference
            // yields null. The stored RRN is sent twice, as "RRN" here and as "referenceNo" below.
            outerMost.put(AppPreferences.getInstance(context)
                    .getString(AppPreferences.PreferenceKey.MICRO_ATM_REQUEST_ID, null), "X_CORRELATION_ID");
            outerMost.put(AppPreferences.getInstance(context)
                    .getString(AppPreferences.PreferenceKey.MICRO_ATM_RRN, null), "RRN");
            outerMost.put(reversalCode, "reversalCode");
            outerMost.put(issuerTag, "issuerTag");
            // The card fields from here on are read from the activity on the background thread.
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getTerminalId(), "TerminalId");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getProductCode(), "Product_Code");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getFraudScore(), "Fraud_Score");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getAmount(), "Amount");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getCardAcceptorId(), "card_acceptor_ID");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getCardAcceptorNameLocation(), "card_acceptor_namelocation");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getPosDataCode(), "PoS_Data_Code");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getMerchantPostalCode(), "Merchant_Postal_Code");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getMerchantAddress(), "Merchant_Address");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getPinData(), "PIN_Data");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getTrack2Data(), "Track_2_data");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getCreditDebitFlag(), "creditDebitFlag");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getTransactionDate(), "TransactionDate");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getTransactionTime(), "TransactionTime");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getChargeAmount(), "chargeAmount");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getClientId(), "ClientId");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getCostCenter(), "costCenter");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getCurrency(), "currency");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getTransactionComment(), "TransactionComment");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getMobileNumber(), "mobileNumber");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getChipDataEmv(), "chip_Data_EMV");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getIsEmv(), "IsEMV");
            outerMost.put(((MainTransactionActivity) context).cardTransactionData.getCardSequenceNumberEmv(), "card_Sequence_Number_EMV");
            outerMost.put(AppPreferences.getInstance(context)
                    .getString(AppPreferences.PreferenceKey.MICRO_ATM_RRN, null), "referenceNo");
            // The request holds PIN and track data, so only the event is logged.
            Log.e(tag, "getRequestData: prepared");
        } catch (Exception jex) {
        }
        // If an exception stops the filling partway, the keys already put stay in the returned
        // payload.
        return outerMost;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return runInBackground(params);
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread; the cast relies on doInBackground returning the PbsResponse from
        // runInBackground.
        deliverResult((PbsResponse) result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            // A failure to create or show the dialog is only printed, so the request still runs
            // with progressDialog possibly null.
            progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT) );
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deliverResult(PbsResponse result) {
        super.onPostExecute(result);
        try {
            // If the dialog was never created, this dismiss throws a NullPointerException, which
            // is caught and printed.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When isSuccess rejects the result, an error dialog is shown and the Handler receives no
        // message.
        if (PbsCommon.getInstance().isSuccess(result)) {
            if (result.message.equals("success")) {
                Message msg = new Message();
                // A success message carries arg1 = 1 and no obj; a failure message carries arg1 =
                // 0 and the text in obj.
                msg.arg1 = 1;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.obj = result.message;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        } else {
            PbsCommon.getInstance().showErrorDialog(context, result);
        }
    }

    public void setIssuerTag(String tag) {
        // Must be called before execute, because buildRequestData reads the field on the worker
        // thread.
        this.issuerTag = tag;
    }
}
