/*
 * Asks the remote service for the status of an EMV card transaction and hands the result to a
 * Handler. Before execution, resumeMode picks one of two parsers. doInBackground builds a base
 * request and a small payload, has PbsCommon build it with mode 1, posts it and parses the reply.
 * Parsing writes transaction fields into the shared MicroAtmBean and failure details into the
 * shared ResponseHolder. onPostExecute dismisses the dialog and, on success, sends that
 * MicroAtmBean instance to the Handler.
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
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.MicroAtmBean;
import com.ralvario.finosdk.models.ResponseHolder;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;

import json.JsonObjectWrapper;

import org.json.JSONException;

public class EmvStatusTask extends AsyncTask {

    private Context context;
    private Handler handler;
    /**
     * True routes the reply to parseResponseDetailed, which also checks the returned status; false
     * routes it to parseStatusResponse.
     */
    private boolean resumeMode;

    private LoadingDialog progressDialog;
    private String serviceUrl;
    private String tag = "EMVTransactionStatusControllerSDK";
    private ResponseHolder responseStore;
    private ClientConfig clientConfig;
    /**
     * Shared instance from MicroAtmBean.getInstance; the same object is filled on the worker
     * thread and then sent as the success message's obj.
     */
    MicroAtmBean microAtmBean;

    /**
     * Passed to createBaseRequest; unlike the reversal task, no "MethodId" key is added
     * explicitly.
     */
    private int methodId = 0;

    public EmvStatusTask(Context context, Handler handler, boolean resumeMode) {
        this.context = context;
        this.handler = handler;
        this.resumeMode = resumeMode;
        serviceUrl = "https://partner.example"
                + "/ServiceAPI/UIService.svc/ProcessRequest/CardTransactionStatusEMV";
        clientConfig = ClientConfig.getInstance();
        microAtmBean = MicroAtmBean.getInstance();
    }

    //Execution method calls
    public PbsResponse runInBackground(Object... params) {
        return sendStatusRequest();
    }

    private PbsResponse sendStatusRequest() {
        PbsResponse pbsResponse = new PbsResponse();
        try {
            // 1. Prepare Request String(Default request format)
            JsonObjectWrapper requestData = BaseRequestBuilder.createBaseRequest(context, methodId, false);
            requestData.put(clientConfig.getClientRefId(), "ClientRefID");
            requestData.put(clientConfig.getVersion(), "Version");
            requestData.put(clientConfig.getMerchantId(), "MerchantId");
            requestData.put(clientConfig.getVersion(), "Version");
            requestData.putInt(AppConstants.CHANNEL_ID, "ChannelID");
            String appVersion = "1.0.7.6";
            requestData.put(appVersion, "SDKVersion");
            // 2. Builds the final request.
            RequestResult requestResult = PbsCommon.getInstance().buildRequest(
                    1, requestData, buildRequestData(), AppConstants.REQUEST_KEY);

            if (requestResult.valid) {
                // Logs the request.
                AppLogger.log(tag + " Request :" + requestResult);
                // 3. Sending request
                String result = HttpClient2.post(serviceUrl, requestResult.request.toString().getBytes());
                // For example, new EmvStatusTask(ctx, h, true) parses with parseResponseDetailed,
                // and false parses with parseStatusResponse.
                if (resumeMode)
                    pbsResponse = parseResponseDetailed(result);
                else
                    pbsResponse = parseStatusResponse(result);
                AppLogger.log(tag + " Response :" + result);
            } else {
                pbsResponse.message = requestResult.error;
            }
        } catch (JSONException ex) {
            pbsResponse.message = ex.toString();
        }
        return pbsResponse;
    }

    private PbsResponse parseStatusResponse(String result) {
        PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(result);
        try {
            // 1. Gets the plain wrapper.
            JsonObjectWrapper plainWrapper = pbsResponse.data;

            // 2. Gets the request_id.
            String RequestID = plainWrapper.getString("RequestId");

            // 3. Gets the disply message.
            String DisplayMessage = plainWrapper.getString("DisplayMessage");

            // 4. Gets the response CODE.
            String ResponseCode = plainWrapper.getString("ResponseCode");

            String clientRefId = plainWrapper.getString("ClientRefID");

            // 5. Gets the response message.
            String ResponseMessage = plainWrapper.getString("ResponseMessage");

            // 6. Gets the response DATA.
            String ResponseData = plainWrapper.getString("ResponseData");

            // Display message, code and client reference are stored on every reply that parses
            // this far, before the code is checked.
            responseStore = ResponseHolder.getInstance();
            responseStore.setDisplayMessage(DisplayMessage);
            responseStore.setResponseCode(ResponseCode);
            responseStore.setClientRefId(clientRefId);

            DebugLog.log(tag, "validateResponse: " + ResponseData);
            // 7. Checks the code.
            if((ResponseCode.trim().equals("0") || ResponseCode.trim().equals("1"))) {
                if ((ResponseData != null) && (!ResponseData.equals("null")) && (!ResponseData.equals("")) && (ResponseData.length() != 0)) {
                    // 8. Wrapps the data into respective object.
                    JsonObjectWrapper responeobj = new JsonObjectWrapper(ResponseData);
                    String uiRes = responeobj.getString("Uires");
                    JsonObjectWrapper dataObj = new JsonObjectWrapper(uiRes);

                    // The fields are copied whatever the status value is, so a "Failed" status
                    // still ends in "success" here; the receiver reads the status from
                    // MicroAtmBean.
                    microAtmBean.setStatus(dataObj.getString("status"));
                    microAtmBean.setAmount(dataObj.getString("Amount"));
                    microAtmBean.setTxnDateTime(dataObj.getString("Localdate"));
                    microAtmBean.setTransactionRefID(dataObj.getString("RRN"));
                    microAtmBean.setTransactionType(dataObj.getString("TransactionType"));
                    microAtmBean.setClientRes(responeobj.getString("ClientRes"));
                    // ClientRes is stored in both MicroAtmBean and ResponseHolder.
                    responseStore.setClientRes(responeobj.getString("ClientRes"));
                }
                pbsResponse.message = "success";
            } else {
                // Any other code takes its message from Utils.handleFailResponse.
                pbsResponse.message = Utils.handleFailResponse(context, ResponseCode, DisplayMessage);
            }
        } catch (Exception e) {
            pbsResponse.message = AppConstants.DEFAULT_ERROR_MESSAGE;
            ErrorSingletone.getInstance().setErrorMessage(pbsResponse.message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }
        return pbsResponse;
    }

    /**
     * Stricter parser used when resumeMode is true. It returns "success" only for code "0" or "1"
     * with non-empty ResponseData whose Uires status is neither "Failed" nor "Fail"; every other
     * case gets a handleFailResponse message.
     */
    private PbsResponse parseResponseDetailed(String result) {
        PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(result);
        try {
            // 1. Gets the plain wrapper.
            JsonObjectWrapper plainWrapper = pbsResponse.data;
            // 2. Gets the request_id.
            String RequestID = plainWrapper.getString("RequestId");
            // 3. Gets the disply message.
            String DisplayMessage = plainWrapper.getString("DisplayMessage");
            // 4. Gets the response CODE.
            String ResponseCode = plainWrapper.getString("ResponseCode");
            // 5. Gets the client reference id.
            String ClientRefID = plainWrapper.getString("ClientRefID");
            // 6. Gets the response message.
            String ResponseMessage = plainWrapper.getString("ResponseMessage");
            // 7. Gets the response DATA.
            String ResponseData = plainWrapper.getString("ResponseData");
            AppLogger.log(tag + " validateResponse: " + ResponseData);

            // 8. Checks the code.
            if (ResponseCode.trim().equals("0") || ResponseCode.trim().equals("1")) {
                if((ResponseData!=null) && (!ResponseData.equals("null")) && (!ResponseData.equals("")) && (ResponseData.length()!=0)) {
                    // Wrapps the data into respective object.
                    JsonObjectWrapper jsonData = new JsonObjectWrapper(ResponseData);
                    // Gets the Uires data.
                    String iresdata = jsonData.getString("Uires");
                    JsonObjectWrapper dataObj = new JsonObjectWrapper(iresdata);
                    // Matching ignores case. Code "0" with status "FAIL" takes the failure branch,
                    // while status "Success" fills MicroAtmBean.
                    if (!dataObj.getString("status").equalsIgnoreCase("Failed") &&
                            !dataObj.getString("status").equalsIgnoreCase("Fail")) {
                        microAtmBean.setStatus(dataObj.getString("status"));
                        microAtmBean.setAmount(dataObj.getString("Amount"));
                        microAtmBean.setTxnDateTime(dataObj.getString("Localdate"));
                        microAtmBean.setTransactionRefID(dataObj.getString("RRN"));
                        microAtmBean.setTransactionType(dataObj.getString("TransactionType"));
                        // Gets the Client Response(ClientRes).
                        String ClientRes = jsonData.getString("ClientRes");
                        microAtmBean.setClientRes(ClientRes);
                        // Assigns message to final response.
                        pbsResponse.message = "success";
                    } else {
                        // On a failed status only ResponseHolder is updated; MicroAtmBean keeps
                        // its previous values.
                        responseStore = ResponseHolder.getInstance();
                        String ClientRes = jsonData.getString("ClientRes");
                        responseStore.setClientRes(ClientRes);
                        responseStore.setDisplayMessage(DisplayMessage);
                        responseStore.setResponseCode(ResponseCode);
                        responseStore.setClientRefId(ClientRefID);
                        pbsResponse.message = Utils.handleFailResponse(context, ResponseCode, DisplayMessage);
                    }
                } else {
                    // A success code without ResponseData is treated as failure here, unlike
                    // parseStatusResponse.
                    pbsResponse.message = Utils.handleFailResponse(context, ResponseCode, DisplayMessage);
                }
            }  else {
                // For other codes the data is parsed only to save details. ClientRes is copied
                // only if present, so a missing key does not throw.
                if ((ResponseData != null) && (!ResponseData.equals("null")) && (!ResponseData.equals("")) && (ResponseData.length() != 0)) {
                    // Wrapps the data into respective object.
                    JsonObjectWrapper jsonData = new JsonObjectWrapper(ResponseData);
                    responseStore = ResponseHolder.getInstance();
                    if (jsonData.has("ClientRes")) {
                        String ClientRes = jsonData.getString("ClientRes");
                        responseStore.setClientRes(ClientRes);
                    }
                    responseStore.setDisplayMessage(DisplayMessage);
                    responseStore.setResponseCode(ResponseCode);
                    responseStore.setClientRefId(ClientRefID);
                }
                pbsResponse.message = Utils.handleFailResponse(context, ResponseCode, DisplayMessage);
            }
        } catch (Exception e) {
            // Any exception gives the default error and records its text in ErrorSingletone.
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
            // The terminal id is sent empty, and the correlation id reuses the client reference id
            // already sent as ClientRefID.
            outerMost.put("", "TerminalId");
            outerMost.put(clientConfig.getClientRefId(), "X_CORRELATION_ID");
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
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }

    public void deliverResult(PbsResponse result) {
        super.onPostExecute(result);

        // Guards against onPreExecute failing before the dialog was assigned.
        if (progressDialog != null)
            progressDialog.dismiss();

        if (PbsCommon.getInstance().isSuccess(result)) {
            if (result.message.equals("success")) {
                Message msg = new Message();
                // The receiver gets the shared MicroAtmBean instance itself, with arg1 = 1.
                msg.obj = microAtmBean;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.obj = result.message;
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        } else {
            // When isSuccess rejects the result, the Handler receives no message.
            PbsCommon.getInstance().showErrorDialog(context, result);
        }
    }
}
