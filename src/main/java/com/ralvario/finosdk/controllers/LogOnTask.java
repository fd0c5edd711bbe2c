/*
 * Logs the terminal on with the remote service and returns the session keys it issues. The request
 * carries the device serial number and a freshly generated RRN, and PbsCommon builds it with mode
 * 2 after the hash slots are reset to amount "0" and empty values. The parser accepts only code
 * "0" with data. It copies TLK, TPK and the new-TMK flag into a per-task EncryptionKeys object. On
 * success deliverResult sends that object to the Handler with arg1 = 1; other outcomes send the
 * failure text or show PbsCommon's error dialog.
 */
package com.ralvario.finosdk.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.http.HttpClient2;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.debug.DebugLog;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.EncryptionKeys;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.preferences.AppPreferences;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;

import json.JsonObjectWrapper;

import org.json.JSONException;

public class LogOnTask extends AsyncTask {

    private Context context;
    private Handler handler;
    String serialNumber;
    private LoadingDialog progressDialog;
    /**
     * Created fresh for each task, filled on the worker thread during parsing, and sent as the
     * success message's obj.
     */
    private EncryptionKeys keys;
    private String serviceUrl;
    private String tag = "LogOnControllerSDK";
    private ClientConfig clientConfig;
    private int methodId = 1;
    /**
     * Assigned in onPreExecute on the UI thread.
     */
    AppPreferences preferences;

    public LogOnTask(Context context, Handler handler, String serialNumber) {
        this.context = context;
        this.handler = handler;
        serviceUrl = "https://partner.example/ServiceAPI/UIService.svc/ProcessRequest/CardTransactionLogOn";
        clientConfig = ClientConfig.getInstance();
        this.serialNumber = serialNumber;
        keys = new EncryptionKeys();
    }
    //Execution method calls
    public PbsResponse runInBackground(Object... params) {
        return sendLogOnRequest();
    }

    private PbsResponse sendLogOnRequest() {
        PbsResponse pbsResponse = new PbsResponse();
        try {
            // 1. Prepare Request String(Default request format)
            JsonObjectWrapper requestData = BaseRequestBuilder.createBaseRequest(context, methodId, false);
            requestData.put(clientConfig.getClientRefId(), "ClientRefID");
            requestData.put(clientConfig.getVersion(), "Version");
            requestData.put(clientConfig.getMerchantId(), "MerchantId");
            requestData.putInt(AppConstants.CHANNEL_ID, "ChannelID");
            String appVersion = "1.0.7.6";
            requestData.put(appVersion, "SDKVersion");

            // 2. Builds the final request.
            PbsCommon.getInstance().setHashValues("", "", "0",
                    "", "", "", "", "");
            // The hash slots are set to amount "0" with empty values just before buildRequest is
            // called on the same shared PbsCommon instance.
            RequestResult requestResult = PbsCommon.getInstance().buildRequest(
                    2, requestData, buildRequestData(), AppConstants.REQUEST_KEY);

            if (requestResult.valid) {
                // Logs the request.
                AppLogger.log(tag + " Request :" + requestResult);
                // 3. Sending request
                String result = HttpClient2.post(serviceUrl, requestResult.request.toString().getBytes());
                // parseLogOnResponse catches its own exceptions, so the response status is still
                // logged when parsing fails.
                pbsResponse = parseLogOnResponse(result);
                // Only the resulting message is logged, not the raw body, whereas the reversal and
                // status tasks log the whole reply.
                AppLogger.log(tag + " Response :" + pbsResponse.message);
            } else {
                pbsResponse.message = requestResult.error;
            }
        } catch (JSONException ex) {
            pbsResponse.message = ex.toString();
        }
        return pbsResponse;
    }

    private PbsResponse parseLogOnResponse(String result) {

        PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(result);
        try {
            // 1. Gets the plain wrapper.
            JsonObjectWrapper plainWrapper = pbsResponse.data;
            // 2. Gets the request_id.
            String RequestID = plainWrapper.getString("RequestId");
            // 3. Gets the disply message.
            String DisplayMessage = plainWrapper.getString("DisplayMessage");
            // 4. Gets the response message.
            String ResponseMessage = plainWrapper.getString("ResponseMessage");
            // 5. Gets the response CODE.
            String ResponseCode = plainWrapper.getString("ResponseCode");
            // 6. Gets the response DATA.
            String ResponseData = plainWrapper.getString("ResponseData");
            // The response data carries key material, so it is not logged.
            DebugLog.log(tag, "validateResponse");

            // 7. Checks the code.
            if (ResponseCode.trim().equals("0")) {
                // Only code "0" is accepted; unlike the status task, "1" takes the failure branch.
                if ((ResponseData != null) && (!ResponseData.equals("null")) && (!ResponseData.equals("")) && (ResponseData.length() != 0)) {
                    // 8. Wrapps the data into respective object.
                    JsonObjectWrapper transData = new JsonObjectWrapper(ResponseData);

                    String RRN = transData.getString("RRN");
                    String Response = transData.getString("Response");
                    String newTmkFlag = transData.getString("New_TMK_Flag");
                    // A null or blank flag defaults to "N". For example, "  " becomes "N", while
                    // "Y" is kept as sent.
                    if (newTmkFlag != null && !newTmkFlag.trim().isEmpty())
                        keys.setNewTmkFlag(newTmkFlag);
                    else
                        keys.setNewTmkFlag("N");
                    String TLK = transData.getString("TLK");
                    String TPK = transData.getString("TPK");

                    // The keys are stored exactly as received, with no checks on their content.
                    keys.setTlk(TLK);
                    keys.setTpk(TPK);

                    // 9. Set success message to final response.
                    pbsResponse.message = "success";
                } else {
                    // The message is "fail" directly followed by the data-not-found string, with
                    // no separator.
                    pbsResponse.message = "fail" + this.context.getString(R.string.STR_DATA_NOT_FOUND);
                }
            } else {
                // Any non-zero code takes its message from Utils.handleFailResponse.
                pbsResponse.message = Utils.handleFailResponse(context, ResponseCode, DisplayMessage);
            }
        } catch (Exception e) {
            // Any exception gives the default error message and records its text in
            // ErrorSingletone.
            pbsResponse.message = AppConstants.DEFAULT_ERROR_MESSAGE;
            ErrorSingletone.getInstance().setErrorMessage(pbsResponse.message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }
        return pbsResponse;
    }

    // Builds the variable part of the request.
    public Object buildRequestData() {
        JsonObjectWrapper outerMost = new JsonObjectWrapper();
        try {
            // A new reference id is generated from the merchant id each time the payload is built.
            outerMost.put(Utils.generateRefID(clientConfig.getMerchantId()), "RRN");
            // Hardware serial number of the device.
            outerMost.put(serialNumber, "HwSrNo");
            // The terminal id is sent as an empty string.
            outerMost.put("", "TerminalId");
        } catch (Exception jex) {
        }
        return outerMost;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return runInBackground(params);
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((PbsResponse) result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        preferences = AppPreferences.getInstance(context);
        // The dialog text is a fixed string, not a string resource.
        progressDialog = new LoadingDialog(context, "Log On Request...");
        progressDialog.show();
    }

    public void deliverResult(PbsResponse result) {
        super.onPostExecute(result);

        if (progressDialog != null)
            progressDialog.dismiss();

        if (PbsCommon.getInstance().isSuccess(result)) {
            if (result.message.equals("success")) {
                Message msg = new Message();
                // On success the receiver gets the filled EncryptionKeys with arg1 = 1.
                msg.obj = keys;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.obj = result.message;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        } else {
            // When isSuccess rejects the result, an error dialog is shown and the Handler receives
            // no message.
            PbsCommon.getInstance().showErrorDialog(context, result);
        }
    }
}
