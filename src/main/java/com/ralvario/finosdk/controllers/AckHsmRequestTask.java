/*
 * Sends one acknowledgement request to the gateway on an AsyncTask and reports the outcome to a
 * Handler. onPreExecute shows a progress dialog, then doInBackground goes through runRequest to
 * executeRequest. executeRequest wraps buildRequest's body in a base request, posts it with
 * HttpClient2 and turns the reply into a PbsResponse through parseResponse. onPostExecute passes
 * that response to deliverResult, which dismisses the dialog and sends the Handler one Message.
 * The ClientConfig singleton supplies the merchant and client fields for the request.
 */
package com.ralvario.finosdk.controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.http.HttpClient2;
import com.ralvario.finosdk.request.BaseRequestBuilder;
import com.ralvario.finosdk.debug.DebugLog;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.AppLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.ClientConfig;
import com.ralvario.finosdk.models.EncryptionKeys;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;

import json.JsonObjectWrapper;

import org.json.JSONException;

public class AckHsmRequestTask extends
		AsyncTask

{
	/**
	 * Created in the constructor and sent as the Message object when the call succeeds.
	 */
	private EncryptionKeys result;
	private Context context;
	private ProgressDialog progressDialog;
	private String url, serialNumber;
	private Handler handler;
	private ClientConfig session;
	private String logTag = "TMKTwoRequestController";
	/**
	 * Passed to BaseRequestBuilder.createBaseRequest as the request type for this task.
	 */
	private int requestType = 42;

	public AckHsmRequestTask(Context ctx,Handler handler,String serialNo) {
		this.context = ctx;
		this.handler = handler;
		this.serialNumber = serialNo;
		session = ClientConfig.getInstance();
		url = "https://partner.bc-gateway.example/BCAPI/UIService.svc/ProcessRequest/AckHSM";
		result =  new EncryptionKeys();
	}

	/**
	 * A reply counts as success only when ResponseCode trims to "0". For example, code "5" with
	 * ResponseMessage "Bad serial" becomes "failBad serial", and a blank ResponseMessage falls
	 * back to the invalid-response string resource.
	 */
	private PbsResponse parseResponse(String response) {

		PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(response);
		JsonObjectWrapper responseJson;

		try {
			responseJson = pbsResponse.data;

			responseJson.getString("RequestId");
			responseJson.getString("DisplayMessage");
			String ResponseMessage = responseJson.getString("ResponseMessage");
			String ResponseCode = responseJson.getString("ResponseCode");
			String ResponseData = responseJson.getString("ResponseData");
			DebugLog.log(logTag, "validateResponse: " + ResponseData);
			
			String message;
			if (ResponseCode.trim().equals("0")) {
				message = "success";
			} else {
				if (ResponseMessage.trim().length() > 0) {
					message = "fail" + ResponseMessage;
				} else {
					message = "fail" + context.getString(R.string.STR_INVALID_RESPONSE);
				}
			}

			pbsResponse.message = message;

		} catch (Exception e) {
			pbsResponse.message = AppConstants.GENERIC_ERROR;
			ErrorSingletone.getInstance().setErrorMessage(pbsResponse.message);
			ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
		}
		return pbsResponse;
	}

	/**
	 * Only JSONException is caught here, so any other exception propagates out of doInBackground.
	 */
	private PbsResponse executeRequest() {
		PbsResponse pbsResponse = new PbsResponse();
		try {

			JsonObjectWrapper baseRequest = BaseRequestBuilder
					.createBaseRequest(context, requestType, false);
			baseRequest.put(session.getClientRefId(), "ClientRefID");
			baseRequest.put(session.getVersion(), "Version");

			baseRequest.put(session.getMerchantId(), "MerchantId");
			baseRequest.putOptional(AppConstants.CHANNEL_ID, "ChannelID");
			baseRequest.put("1.0.7.6", "SDKVersion");
			baseRequest.put("", "TxnHash");

			// The hash values are held on the shared PbsCommon instance and are set just before
			// buildRequest is called.
			PbsCommon.getInstance().setHashValues("", "", "0", "", "", "", "", "");
			RequestResult request = PbsCommon.getInstance().buildRequest(2, baseRequest,
					buildRequest(), AppConstants.SECRET_KEY);

			// When the built request is invalid, no HTTP call is made and its error text becomes
			// the message.
			if (request.valid) {
				AppLogger.log(logTag + " Request :" + request);
				String serverResponse = HttpClient2.post(url, request.request.toString()
						.getBytes());
				pbsResponse = parseResponse(serverResponse);
				AppLogger.log(logTag + " Response :" + serverResponse);
			} else {
				pbsResponse.message = request.error;
			}
		} catch (JSONException e) {
			pbsResponse.message = e.toString();
		}
		return pbsResponse;
	}

	/**
	 * The params are ignored; every call does one full request.
	 */
	public PbsResponse runRequest(Object... params) {
		PbsResponse pbsResponse = executeRequest();
		return pbsResponse;
	}

	/**
	 * If building throws, the exception is swallowed and the partly filled object is still
	 * returned. TerminalId is always sent empty.
	 */
	public Object buildRequest() {
		JsonObjectWrapper json = new JsonObjectWrapper();
		try {

			String RRN = Utils.generateRefID(session.getMerchantId());

			json.put(RRN, "RRN");
			json.put(serialNumber, "HwSrNo");
			json.put("", "TerminalId");

		} catch (Exception e) {
		}
		return json;
	}

	@Override
	public Object doInBackground(Object... params) {
		return runRequest(params);
	}

	@Override
	public void onPostExecute(Object result) {
		deliverResult((PbsResponse) result);
	}

	/**
	 * Needs onPreExecute to have run first, because progressDialog is only created there. The
	 * match against "success" is case-sensitive: success sends arg1 1 with the EncryptionKeys
	 * object, and anything else sends arg1 0 with the message text.
	 */
	public void deliverResult(PbsResponse response) {
		super.onPostExecute(response);
		progressDialog.dismiss();

		if (response.message.equals("success")) {
			Message msg = new Message();
			msg.obj = result;
			msg.arg1 = 1;
			handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.obj = response.message;
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading keys...");
		progressDialog.show();
	}
}
