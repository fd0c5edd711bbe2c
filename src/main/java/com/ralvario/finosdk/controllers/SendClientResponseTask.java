/*
 * Posts the reply fields stored in TransactionData (client response, display message, response
 * code, client reference) as JSON to the URL from ClientConfig, and reduces the answer to
 * "success" or "fail". The caller passes an int as the first execute() argument. It is kept in
 * methodId and returned in arg2 of the handler message, next to arg1 (1 for success, 0 otherwise),
 * so the handler can tell which operation the acknowledgement belongs to.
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
import com.ralvario.finosdk.http.HttpClient2;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.TransactionData;
import com.ralvario.finosdk.network.PbsResponse;
import json.JsonObjectWrapper;

import org.json.JSONException;

public class SendClientResponseTask extends AsyncTask<Object, Object, PbsResponse> {

    private String logTag = "SendClientResponseControllerSDK";
    private String url;
    /**
     * Set from args[0] in runRequest and echoed back as msg.arg2 in both outcomes.
     */
    private int methodId;
    private Context context;
    private Handler handler;
    private LoadingDialog progressDialog;
    private TransactionData transactionData;

    public SendClientResponseTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // The target URL is read once, when the task is constructed.
        this.url = ClientConfig.getInstance().getClientUrl();
        this.transactionData = TransactionData.getInstance();
    }

    /**
     * buildJsonBody runs twice, once for the log line and once for the post, and each call reads
     * TransactionData again.
     */
    private PbsResponse postClientResponse() {
        PbsResponse pbsResponse = new PbsResponse();

        //REQUEST
        AppLogger.log(logTag + " Request :" + buildJsonBody());
        String result = HttpClient2.post(url, buildJsonBody().getBytes());
        pbsResponse = parseResponse(result);
        AppLogger.log(logTag + " Response :" + result);

        return pbsResponse;
    }

    private PbsResponse parseResponse(String result) {
        PbsResponse response = new PbsResponse();
        try {
            DebugLog.print(logTag, "validateResponse: " + result);
            JsonObjectWrapper jsonServer = new JsonObjectWrapper(result);
            String responseCode = jsonServer.getString("ResponseCode");
            // The codes "0" and "1" count as success with no trimming, so " 0" or "2" gives
            // "fail". Any parse exception gives GENERIC_ERROR.
            if (responseCode .equalsIgnoreCase("0") || responseCode .equalsIgnoreCase("1")) {
                    response.message = "success";
            } else {
                response.message = "fail";
            }
        } catch (Exception e) {
            response.message = AppConstants.GENERIC_ERROR;
        }
        return response;
    }

    private String buildJsonBody() {
        JsonObjectWrapper jsonBody = null;
        try {
            jsonBody = new JsonObjectWrapper();
            jsonBody.putString(transactionData.getClientResponse(), "ClientResponse");
            jsonBody.putString(transactionData.getDisplayMessage(), "DisplayMessage");
            jsonBody.putString(transactionData.getResponseCode(), "ResponseCode");
            jsonBody.putString(transactionData.getClientRefId(), "ClientRefID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody.toString();
    }

    public PbsResponse runRequest(Object... args) {
        // args[0] must be an Integer. A missing argument throws ArrayIndexOutOfBoundsException and
        // a null one throws NullPointerException on unboxing.
        methodId = (int) args[0];
        return postClientResponse();
    }

    /**
     * There is no isSuccess check here. Any message other than "success", including GENERIC_ERROR,
     * is sent with arg1 0, and on success msg.obj stays null.
     */
    public void deliverResult(PbsResponse pbsResponse) {
        super.onPostExecute(pbsResponse);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if(pbsResponse.message.equals("success")) {//success
            Message msg = new Message();
            msg.arg1 = 1;
            msg.arg2 = methodId;
            handler.sendMessage(msg);
        }

        else{// means fail case with error message
            Message msg = new Message();
            msg.obj=pbsResponse.message;
            msg.arg1 = 0;
            msg.arg2 = methodId;
            handler.sendMessage(msg);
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
        // Uses its own wait text and is dismissed in deliverResult.
        progressDialog = new LoadingDialog(context,context.getString(R.string.STR_PLEASE_WAIT_SEND_CLIENT_RESPONSE));
        progressDialog.show();
    }
}
