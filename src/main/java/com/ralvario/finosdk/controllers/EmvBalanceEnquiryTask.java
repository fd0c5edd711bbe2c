/*
 * Runs a card balance enquiry and reports the outcome to the caller's Handler. Card data from
 * CardDetails and client fields from ClientConfig go into the request data and the PbsCommon hash
 * values, and PbsCommon.buildRequest produces the posted body. The reply fills the same
 * CardDetails with balance, RRN, account and chip fields. The display message, code, client ref
 * and ClientRes are mirrored into ResponseHolder. If PbsCommon.isSuccess rejects the response, an
 * error dialog is shown instead and the handler gets no message.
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
import com.ralvario.finosdk.models.ResponseHolder;
import com.ralvario.finosdk.models.preferences.AppPreferences;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;
import json.JsonObjectWrapper;

import org.json.JSONException;

public class EmvBalanceEnquiryTask extends AsyncTask<Object, Object, PbsResponse> {
    private String tag = "EMVBalanceEnquiryController";
    private String url;

    private Context context;
    private LoadingDialog progressDialog;
    /**
     * Passed to createBaseRequest and also written explicitly as "MethodId" in the request.
     */
    private int methodId = 5;
    private Handler handler;
    private ResponseHolder responseStatus;
    private ClientConfig paymentRequest;
    /**
     * The caller's object. The reply is written into it and it is handed back through the handler
     * on success, so the caller sees the changes on its own reference.
     */
    CardDetails cardDetails;
    AppPreferences microAtmManager;

    /**
     * ClientConfig and ResponseHolder are taken as singletons here, and their fields are read or
     * written later on the background thread.
     */
    public EmvBalanceEnquiryTask(Context context, Handler handler, CardDetails cardDetails) {
        this.context = context;
        this.handler = handler;
        url = "https://partner.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/CardBalanceEnquiryEMV";
        paymentRequest = ClientConfig.getInstance();
        this.cardDetails = cardDetails;
        responseStatus = ResponseHolder.getInstance();
    }

    private PbsResponse sendBalanceEnquiry() {

        PbsResponse response = new PbsResponse();

        RequestResult requestResult;
        String responseStr;

        try {
            JsonObjectWrapper request = BaseRequestBuilder.createBaseRequest(context, methodId, false);
            request.putString(paymentRequest.getClientRefId(), "ClientRefID");
            request.putString(paymentRequest.getVersion(), "Version");
            request.putString(paymentRequest.getMerchantId(), "MerchantId");
            request.putInt(methodId, "MethodId");
            request.putInt(AppConstants.CHANNEL_ID, "ChannelID");
            request.putString("1.0.7.6", "SDKVersion");
            // The last three hash inputs are the PIN data, track 2 data and card number of the
            // card being enquired.
            PbsCommon.getInstance().setHashValues("", "", "0", "", "",
                    cardDetails.getPinData(), cardDetails.getTrack2Data(),
                    cardDetails.getCardNumber());
            requestResult = PbsCommon.getInstance().buildRequest(1, request, buildRequestData(), AppConstants.REQUEST_PREFIX);

            if (requestResult.valid) {
                AppLogger.log(tag + " Request :" + requestResult);
                responseStr = HttpClient2.post(url, requestResult.request.toString().getBytes());
                response = parseBalanceResponse(responseStr);
                // Logs the parsed message, not the raw reply.
                AppLogger.log(tag + " Response :" + response.message);
            } else {
                response.message = requestResult.error;
            }
        } catch (JSONException e) {
            response.message = e.toString();
        }

        return response;
    }

    public PbsResponse executeRequest(Object... params) {
        return sendBalanceEnquiry();
    }

    /**
     * Terminal id and merchant address are sent as empty strings, and the amount comes from
     * ClientConfig. Any exception is ignored, and the object built so far is returned.
     */
    public Object buildRequestData() {
        JsonObjectWrapper mJsonObjectRequest = new JsonObjectWrapper();
        try {
            String TerminalId = "";
            String Amount = paymentRequest.getAmount();

            String PIN_Data = cardDetails.getPinData();
            String Track_2_data = cardDetails.getTrack2Data();
            String card_Num = cardDetails.getCardNumber();
            String card_Sequence_Number_EMV = cardDetails.getCardSequenceNumber();
            String chip_Data_EMV = cardDetails.getChipData();
            // The merchant id is sent under the "mobileNumber" key.
            String mobileNumber = paymentRequest.getMerchantId();
            String IsEMV = cardDetails.getIsEmv();
            String Merchant_Address = "";

            mJsonObjectRequest.putString(TerminalId, "TerminalId");
            mJsonObjectRequest.putString(Amount, "Amount");
            mJsonObjectRequest.putString(PIN_Data, "PIN_Data");
            mJsonObjectRequest.putString(Track_2_data, "Track_2_data");
            mJsonObjectRequest.putString(card_Num, "card_Num");
            mJsonObjectRequest.putString(card_Sequence_Number_EMV, "card_Sequence_Number_EMV");
            mJsonObjectRequest.putString(chip_Data_EMV, "chip_Data_EMV");
            mJsonObjectRequest.putString(mobileNumber, "mobileNumber");
            mJsonObjectRequest.putString(IsEMV, "IsEMV");
            mJsonObjectRequest.putString(Merchant_Address, "Merchant_Address");
        } catch (Exception e) {
        }
        return mJsonObjectRequest;
    }


    /**
     * ResponseHolder gets the display message, code and client ref before the code is checked, so
     * failures are recorded there too.
     */
    private PbsResponse parseBalanceResponse(String json) {

        String responseStatus;
        PbsResponse response = PbsCommon.getInstance().parseResponse(json);
        JsonObjectWrapper dataObject = response.data;

        try {
            String requestId = dataObject.getString("RequestId");
            String displayMessage = dataObject.getString("DisplayMessage");
            responseStatus = dataObject.getString("ResponseCode");
            String clientRefId = dataObject.getString("ClientRefID");
            String responseMessage = dataObject.getString("ResponseMessage");
            String responseData = dataObject.getString("ResponseData");
            this.responseStatus.setDisplayMessage(displayMessage);
            this.responseStatus.setResponseCode(responseStatus);
            this.responseStatus.setClientRefId(clientRefId);


            // Code "0" with usable ResponseData copies the Uires fields into CardDetails,
            // replacing the card number with the server's value, and gives "success". Code "0"
            // without data gives "fail", which deliverResult handles like any other failure.
            if (responseStatus.trim().equals("0")) {
                if (responseData != null && !responseData.equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    JsonObjectWrapper ResponseDataObj = new JsonObjectWrapper(responseData);
                    String clientRes = ResponseDataObj.getString("Uires");
                    JsonObjectWrapper UiresObj = new JsonObjectWrapper(clientRes);

                    cardDetails.setBalanceEnquiryStatus(UiresObj.getString("BalanceEnquiryStatus"));
                    cardDetails.setRrn(UiresObj.getString("RRN"));
                    cardDetails.setCardNumber(UiresObj.getString("CardNumber"));
                    cardDetails.setAvailableBalance(UiresObj.getString("AvailableBalance"));
                    cardDetails.setTransactionDatetime(UiresObj.getString("TransactionDatetime"));
                    cardDetails.setAccountNo(UiresObj.getString("AccountNo"));
                    cardDetails.setStatus("success");
                    cardDetails.setClientRes(ResponseDataObj.getString("ClientRes"));
                    cardDetails.setRupayFailed(UiresObj.getString("RupayFailed"));
                    cardDetails.setChipData(UiresObj.getString("ChipData"));
                    cardDetails.setAuthCode(UiresObj.getString("AuthCode"));
                    cardDetails.setReturnCode(UiresObj.getString("returnCode"));
                    this.responseStatus.setClientRes(ResponseDataObj.getString("ClientRes"));

                    response.message = "success";
                } else {
                    response.message = "fail";
                }
            } else {
                // On failure, ClientRes and the RupayFailed, chip data, auth code and return code
                // fields are still copied when data is present. The caller can read them from its
                // CardDetails even though the handler receives only the message.
                if (responseData != null && !responseData.equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    JsonObjectWrapper ResponseDataObj = new JsonObjectWrapper(responseData);
                    this.responseStatus.setClientRes(ResponseDataObj.getString("ClientRes"));

                    String clientRes = ResponseDataObj.getString("Uires");
                    JsonObjectWrapper UiresObj = new JsonObjectWrapper(clientRes);
                    cardDetails.setRupayFailed(UiresObj.getString("RupayFailed"));
                    cardDetails.setChipData(UiresObj.getString("ChipData"));
                    cardDetails.setAuthCode(UiresObj.getString("AuthCode"));
                    cardDetails.setReturnCode(UiresObj.getString("returnCode"));
                }
                response.message = Utils.handleFailResponse(context, responseStatus, displayMessage);
            }
        } catch (Exception e) {
            response.message = AppConstants.GENERIC_ERROR;
            ErrorSingletone.getInstance().setErrorMessage(response.message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }
        return response;
    }

    public void deliverResult(PbsResponse response) {
        super.onPostExecute(response);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Only responses that pass isSuccess reach the handler. The rest go to PbsCommon's error
        // dialog.
        if (PbsCommon.getInstance().isSuccess(response)) {
            if (response.message.equals("success")) {
                Message msg = new Message();
                msg.obj = cardDetails;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            } else {
                // For example, a "fail" result with fallback flag " Y " sends arg1 = 2, while a
                // null flag sends arg1 = 0. In both cases obj is the message.
                int arg;
                Message msg;
                // a "y" fallback flag is reported to the handler with arg1 = 2
                if (cardDetails.getFallbackFlag() != null && cardDetails.getFallbackFlag().trim().equalsIgnoreCase("y")) {
                    msg = new Message();
                    msg.obj = response.message;
                    arg = 2;
                } else {
                    msg = new Message();
                    msg.obj = response.message;
                    arg = 0;
                }
                msg.arg1 = arg;
                handler.sendMessage(msg);
            }
        } else {
            PbsCommon.getInstance().showErrorDialog(context, response);
        }
    }

    @Override
    protected void onPostExecute(PbsResponse response) {
        deliverResult(response);
    }

    /**
     * Runs on the UI thread, creating and showing the dialog that deliverResult dismisses.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        microAtmManager = AppPreferences.getInstance(context);
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }

    /**
     * Runs on a worker thread, and its PbsResponse goes to onPostExecute.
     */
    @Override
    protected PbsResponse doInBackground(Object... params) {
        return executeRequest(params);
    }
}
