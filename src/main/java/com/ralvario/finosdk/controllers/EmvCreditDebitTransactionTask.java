/*
 * Sends the card details of an EMV credit or debit transaction to the backend and turns the reply
 * into a message for the caller's handler. Before the run the stored RRN is cleared and a wait
 * dialog shown; the worker thread builds a base request plus the card JSON, builds the final
 * request through PbsCommon, posts it and passes the reply to parseResponse. parseResponse writes
 * the reply into transactionData, the ResponseHolder and ErrorSingletone singletons, the
 * preferences and, when the context is a MainTransactionActivity, its cardTransactionData.
 * showResult then posts arg1 1, 2 or 0, or shows an error dialog instead.
 */
package com.ralvario.finosdk.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.activity.MainTransactionActivity;
import com.ralvario.finosdk.beans.TerminalInfo;
import com.ralvario.finosdk.request.BaseRequestBuilder;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.debug.DebugLog;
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
import json.JsonObjectWrapper;

import org.json.JSONException;

public class EmvCreditDebitTransactionTask extends AsyncTask<Object, PbsResponse, PbsResponse> {
    AppPreferences sessionStore;
    private String URL;
    private Context context;
    private Handler handler;
    private ResponseHolder responseStore;
    private ClientConfig sdkConfig;
    private String logTag = "EMVCreditDebitTransactionController";
    private LoadingDialog progressDialog;

    CardDetails transactionData;
    /**
     * Used three times in one request: for createBaseRequest, the MethodId field and
     * PbsCommon.buildRequest.
     */
    private int methodId = 2;


    public EmvCreditDebitTransactionTask(Context context, Handler handler, CardDetails transactionData) {
        this.context = context;
        this.handler = handler;
        this.URL = "https://partner.sdk-backend.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/CreditDebitTransactionEMV";
        this.transactionData = transactionData;
        // The client config supplies amount, merchant id, client ref and version to both parts of
        // the request.
        sdkConfig = ClientConfig.getInstance();
        responseStore = ResponseHolder.getInstance();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        sessionStore = AppPreferences.getInstance(context);
        // The RRN is reset before every run and only a reply with ResponseCode 0 and non-empty
        // ResponseData writes a new one, so a failed run leaves it empty.
        sessionStore.put(AppPreferences.PreferenceKey.MICRO_ATM_RRN, "");
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }

    public PbsResponse executeInBackground(Object... arg0) {
        return executeRequest();
    }

    private PbsResponse executeRequest() {
        PbsResponse response = new PbsResponse();
        try {
            JsonObjectWrapper baseRequest = BaseRequestBuilder.createBaseRequest(context, methodId, false);
            // JsonObjectWrapper takes the value first and the key second.
            baseRequest.putString(sdkConfig.getClientRefId(), "ClientRefID");
            baseRequest.putString(sdkConfig.getVersion(), "Version");
            baseRequest.putString(sdkConfig.getMerchantId(), "MerchantId");
            baseRequest.putInt(methodId, "MethodId");
            baseRequest.putInt(AppConstants.CHANNEL_ID, "ChannelID");
            baseRequest.putString("1.0.7.6", "SDKVersion");
            // Amount, PIN data, track 2 and card number are set on the shared PbsCommon instance
            // just before buildRequest; the other four positions are passed as empty strings.
            PbsCommon.getInstance().setHashValues("", "", sdkConfig.getAmount(), "", "", transactionData.getPinData(), transactionData.getTrack2Data(), transactionData.getCardNum());
            RequestResult requestResult = PbsCommon.getInstance().buildRequest(methodId, baseRequest, buildRequestJson(), AppConstants.REQUEST_KEY);
            // An invalid build skips the HTTP post; its error text becomes the message of the
            // otherwise empty PbsResponse, which showResult then judges.
            if (requestResult.valid) {
                AppLogger.log(logTag + " Request :" + requestResult.toString());
                String res = HttpClient2.post(URL, requestResult.request.toString().getBytes());
                response = parseResponse(res);
                AppLogger.log(logTag + " Response :" + response.message);
            } else {
                response.message = requestResult.error;
            }
        } catch (JSONException e) {
            response.message = e.toString();
        }
        return response;
    }

    /**
     * Any exception while filling this JSON is ignored, so it may hold only the fields put before
     * the failure, and fillTerminalInfo still runs on it. TerminalId and Merchant_Address are
     * always empty, and mobileNumber carries the merchant id.
     */
    public Object buildRequestJson() {
        JsonObjectWrapper requestJson = new JsonObjectWrapper();
        try {

            requestJson.putString("", "TerminalId");
            requestJson.putString(sdkConfig.getAmount(), "Amount");
            requestJson.putString(transactionData.getPinData(), "PIN_Data");

            requestJson.putString(transactionData.getTrack2Data(), "Track_2_data");
            requestJson.putString(transactionData.getCardNum(), "card_Num");
            requestJson.putString(transactionData.getCardSequenceNumberEmv(), "card_Sequence_Number_EMV");
            requestJson.putString(transactionData.getChipDataEmv(), "chip_Data_EMV");
            requestJson.putString(sdkConfig.getMerchantId(), "mobileNumber");
            requestJson.putString(transactionData.getIsEmv(), "IsEMV");
            requestJson.putString("", "Merchant_Address");

        } catch (Exception e) {

        }

        fillTerminalInfo(requestJson);

        return requestJson;
    }

    /**
     * Copies request fields into a new TerminalInfo for the activity, on the worker thread.
     * Several keys read here, such as Product_Code and AppId, are not put by buildRequestJson, so
     * their values depend on what JsonObjectWrapper.getString returns for an absent key.
     */
    private void fillTerminalInfo(final JsonObjectWrapper requestJson) {
        final TerminalInfo tmlInf = new TerminalInfo();

        if (requestJson != null) {
            try {
                tmlInf.setTerminalId(requestJson.getString("TerminalId"));
                tmlInf.setProductCode(requestJson.getString("Product_Code"));
                tmlInf.setFraudScore(requestJson.getString("Fraud_Score"));
                tmlInf.setAmount(requestJson.getString("Amount"));
                tmlInf.setCardAcceptorId(requestJson.getString("card_acceptor_ID"));
                tmlInf.setCardAcceptorNameLocation(requestJson.getString("card_acceptor_namelocation"));
                tmlInf.setPosDataCode(requestJson.getString("PoS_Data_Code"));
                tmlInf.setMerchantPostalCode(requestJson.getString("Merchant_Postal_Code"));
                tmlInf.setMerchantAddress(requestJson.getString("Merchant_Address"));
                tmlInf.setPinData(requestJson.getString("PIN_Data"));
                tmlInf.setTrack2Data(requestJson.getString("Track_2_data"));
                tmlInf.setCreditDebitFlag(requestJson.getString("creditDebitFlag"));
                tmlInf.setTransactionDate(requestJson.getString("TransactionDate"));
                tmlInf.setChargeAmount(requestJson.getString("chargeAmount"));
                tmlInf.setClientId(requestJson.getString("ClientId"));
                tmlInf.setCostCenter(requestJson.getString("costCenter"));
                tmlInf.setCurrency(requestJson.getString("currency"));
                tmlInf.setMobileNumber(requestJson.getString("mobileNumber"));
                tmlInf.setCardSequenceNumberEmv(requestJson.getString("card_Sequence_Number_EMV"));
                tmlInf.setChipDataEmv(requestJson.getString("chip_Data_EMV"));
                tmlInf.setIsEmv(requestJson.getString("IsEMV"));
                tmlInf.setAppId(requestJson.getString("AppId"));
                tmlInf.setSpare1(requestJson.getString(""));

                // The key for the comment field comes from a string resource looked up on the
                // given context.
                tmlInf.setTransactionComment((requestJson.getString(context.getString(R.string.str_transactionComment))));

                tmlInf.setSpare2(requestJson.getString(""));
                tmlInf.setSpare3(requestJson.getString(""));
                tmlInf.setSpare4(requestJson.getString(""));

                // This is reached only if every read above succeeded. Otherwise cardTransactionData keeps
                // its earlier value.
                if (context instanceof MainTransactionActivity) {
                    MainTransactionActivity mct = (MainTransactionActivity) context;
                    mct.cardTransactionData = tmlInf;
                }
            } catch (Exception ex) {
                // A failure is only printed, so the request is still built and sent.
                ex.printStackTrace();
            }
        }
    }

    /**
     * The message ends as "success" only when ResponseCode trims to "0" and ResponseData is
     * present; code 0 with empty or "null" data gives "fail", and any other code gives the text
     * from Utils.handleFailResponse.
     */
    private PbsResponse parseResponse(String res) {
        String message = "success";
        PbsResponse response = PbsCommon.getInstance().parseResponse(res);
        try {
            JsonObjectWrapper data = response.data;
            String requestId = data.getString("RequestId");
            String displayMessage = data.getString("DisplayMessage");
            String responseCode = data.getString("ResponseCode");
            String clientRefId = data.getString("ClientRefID");
            String responseMessage = data.getString("ResponseMessage");
            String responseData = data.getString("ResponseData");
            // Display message, code and client ref are stored before branching, so they are kept
            // for failed replies too.
            responseStore.setDisplayMessage(displayMessage);
            responseStore.setResponseCode(responseCode);
            responseStore.setClientRefId(clientRefId);
            DebugLog.log(logTag, "validateResponse");

            if (responseCode.trim().equals("0")) {
                if (responseData != null && !responseData.equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    // ResponseData is a JSON string whose Uires field is itself a JSON string, so
                    // the reply is parsed twice more.
                    JsonObjectWrapper responseJson = new JsonObjectWrapper(responseData);

                    String Uires = responseJson.getString("Uires");
                    final JsonObjectWrapper UiresJson = new JsonObjectWrapper(Uires);
                    transactionData.setTxnStatus(UiresJson.getString("TxnStatus"));
                    transactionData.setTxnAmount(UiresJson.getString("TxnAmt"));
                    transactionData.setRrn(UiresJson.getString("RRN"));


                    sessionStore.put(AppPreferences.PreferenceKey.MICRO_ATM_RRN, UiresJson.getString("RRN"));
                    sessionStore.put(AppPreferences.PreferenceKey.MICRO_ATM_REQUEST_ID, UiresJson.getString("X_CORRELATION_ID"));

                    String ttm = UiresJson.getString("TransactionTime");
                    String dt = UiresJson.getString("TransactionDate");
                    // Time and date go onto the TerminalInfo that fillTerminalInfo set on the
                    // activity, or an earlier one if that copy failed; nothing is set when it is
                    // null.
                    if (context instanceof MainTransactionActivity) {

                        MainTransactionActivity mct = (MainTransactionActivity) context;
                        if (mct.cardTransactionData != null) {
                            mct.cardTransactionData.setTransactionTime(ttm);
                            mct.cardTransactionData.setTransactionDate(dt);
                        }
                    }

                    transactionData.setCardNumber(UiresJson.getString("CardNumber"));
                    transactionData.setAvailableBalance(UiresJson.getString("AvailableBalance"));
                    transactionData.setTransactionDatetime(UiresJson.getString("TransactionDatetime"));
                    transactionData.setStatus("success");
                    // ClientRes comes from the ResponseData level, not from Uires.
                    transactionData.setClientRes(responseJson.getString("ClientRes"));
                    transactionData.setRupayFailed(UiresJson.getString("RupayFailed"));
                    transactionData.setChipData(UiresJson.getString("ChipData"));
                    transactionData.setAuthCode(UiresJson.getString("AuthCode"));
                    transactionData.setReturnCode(UiresJson.getString("returnCode"));
                    responseStore.setClientRes(responseJson.getString("ClientRes"));
                } else {
                    message = "fail";
                }

            } else {
                // On a non-zero code, chip data, auth code, return code and RupayFailed are still
                // copied from Uires when ResponseData is present, but RRN, amounts and card number
                // are not.
                if (responseData != null && !responseData.equalsIgnoreCase("null") && !responseData.equalsIgnoreCase("") && responseData.length() != 0) {
                    JsonObjectWrapper responseJson = new JsonObjectWrapper(responseData);
                    responseStore.setClientRes(responseJson.getString("ClientRes"));
                    String Uires = responseJson.getString("Uires");
                    final JsonObjectWrapper UiresJson = new JsonObjectWrapper(Uires);
                    transactionData.setChipData(UiresJson.getString("ChipData"));
                    transactionData.setAuthCode(UiresJson.getString("AuthCode"));
                    transactionData.setReturnCode(UiresJson.getString("returnCode"));
                    transactionData.setRupayFailed(UiresJson.getString("RupayFailed"));

                    sessionStore.put(AppPreferences.PreferenceKey.MICRO_ATM_REQUEST_ID, UiresJson.getString("X_CORRELATION_ID"));
                }
                message = Utils.handleFailResponse(context, responseCode, displayMessage);
            }

            response.message = message;

        } catch (Exception e) {

            // Any exception, such as absent data or a null ResponseCode, replaces the message with
            // the generic error and keeps the exception text in ErrorSingletone.
            message = AppConstants.GENERIC_ERROR_MESSAGE;
            ErrorSingletone.getInstance().setErrorMessage(message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
            response.message = message;
        }

        return response;
    }

    @Override
    public void onPostExecute(PbsResponse Response) {
        showResult(Response);
    }

    @Override
    public PbsResponse doInBackground(Object[] params) {
        return executeInBackground(params);
    }

    /**
     * Runs on the UI thread; the dialog is closed first, and when PbsCommon.isSuccess rejects the
     * response an error dialog is shown and no message reaches the handler.
     */
    public void showResult(PbsResponse response) {
        super.onPostExecute(response);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (PbsCommon.getInstance().isSuccess(response)) {
            // arg1 1 with transactionData as obj means the reply parsed as "success"; otherwise
            // obj is the message text and arg1 is 2 when EmvEnabled trims to "y" in either case,
            // else 0. Example: code 0 with empty ResponseData gives "fail", then arg1 2 for
            // EmvEnabled " Y ".
            if (response.message.equals("success")) {
                Message msg = new Message();
                msg.obj = transactionData;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            } else {
                Message msg;
                if (transactionData.getEmvEnabled() != null && transactionData.getEmvEnabled().trim().equalsIgnoreCase("y")) {
                    msg = new Message();
                    msg.obj = response.message;
                    msg.arg1 = 2;
                } else {
                    msg = new Message();
                    msg.obj = response.message;
                    msg.arg1 = 0;
                }
                handler.sendMessage(msg);
            }
        } else {
            PbsCommon.getInstance().showErrorDialog(context, response);
        }
    }

}
