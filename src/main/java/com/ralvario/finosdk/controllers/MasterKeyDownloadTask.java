/*
 * Requests a new master key for a hardware serial number on an AsyncTask and passes it to a
 * Handler. onPreExecute shows a dialog, doInBackground runs executeRequest, and executeRequest
 * posts a base request wrapping buildRequest's fields. parseResponse reads the reply and, on
 * success, stores the key from ResponseData in the newMasterKey field. deliverResult then runs on
 * the UI thread, reads that field and sends the Handler a Message. Because of this, parseResponse
 * must finish before deliverResult can report the key.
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

public class MasterKeyDownloadTask extends
		AsyncTask

{
	/**
	 * Written by parseResponse on the background thread and read by deliverResult after it
	 * finishes; it stays null unless a successful reply carries data.
	 */
	private String newMasterKey;
	private Context context;
	private ProgressDialog progressDialog;
	private String url, serialNumber;
	private Handler handler;
	private ClientConfig session;
	private EncryptionKeys result;
	private String logTag = "TMKTwoRequestController";
	/**
	 * The request type given to createBaseRequest for this download.
	 */
	private int requestType = 41;

	public MasterKeyDownloadTask(Context ctx, Handler handler,String serialNo) {
		this.context = ctx;
		this.handler = handler;
		this.serialNumber = serialNo;
		url = "https://partner.bc-gateway.example/BCAPI/UIService.svc/ProcessRequest/HSMDownloadKey";
		session = ClientConfig.getInstance();
		result = new EncryptionKeys();

	}

	private PbsResponse parseResponse(String response) {

		PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(response);
		
		JsonObjectWrapper responseJSON;

		try {
			responseJSON = pbsResponse.data;

			responseJSON.getString("RequestId");
			String DisplayMessage = responseJSON.getString("DisplayMessage");
			responseJSON.getString("ResponseMessage");
			String ResponseCode = responseJSON.getString("ResponseCode");
			String ResponseData = responseJSON.getString("ResponseData");
			DebugLog.log(logTag, "validateResponse: " + ResponseCode);

			String message = null;
			// A code of "0" is only a success if ResponseData holds something. A null value, the
			// literal text "null" or an empty string becomes "fail" plus the data-not-found
			// resource.
			if (ResponseCode.trim().equals("0")) {
				message = "success";
				if (ResponseData != null && !"null".equals(ResponseData)
						&& !"".equals(ResponseData) && ResponseData.length() != 0) {
					// ResponseData is itself JSON text, and the key is read from its
					// New_Master_Key field.
					responseJSON = new JsonObjectWrapper(ResponseData);
					newMasterKey = responseJSON.getString("New_Master_Key");
				} else {
					message = "fail" + context.getString(R.string.STR_DATA_NOT_FOUND);
				}

			} else {
				// For non-zero codes, the message text is built by Utils.handleFailResponse from
				// the code and DisplayMessage.
				message = Utils.handleFailResponse(context, ResponseCode, DisplayMessage);
			}

			pbsResponse.message = message;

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

			JsonObjectWrapper baseRequest = BaseRequestBuilder
					.createBaseRequest(context, requestType, false);
			baseRequest.put(session.getClientRefId(), "ClientRefID");
			baseRequest.put(session.getVersion(), "Version");

			baseRequest.put(session.getMerchantId(), "MerchantId");
			baseRequest.putOptional(AppConstants.CHANNEL_ID, "ChannelID");
			baseRequest.put("1.0.7.6", "SDKVersion");
			baseRequest.put("", "TxnHash");

			PbsCommon.getInstance().setHashValues("", "", "0", "", "", "", "", "");
			RequestResult request = PbsCommon.getInstance().buildRequest(2, baseRequest,
					buildRequest(), AppConstants.SECRET_KEY);

			// An invalid request skips the HTTP post and returns its error text as the message.
			if (request.valid) {
				AppLogger.log(logTag + " Request :" + request);
				String serverResponse = HttpClient2.post(url, request.request.toString()
						.getBytes());
				pbsResponse = parseResponse(serverResponse);
				AppLogger.log(logTag + " Response received");
			} else {
				pbsResponse.message = request.error;
			}
		} catch (JSONException e) {
			pbsResponse.message = e.toString();
		}
		return pbsResponse;
	}

	public PbsResponse runRequest(Object... params) {
		PbsResponse pbsResponse = executeRequest();
		return pbsResponse;
	}

	/**
	 * Sends an RRN generated from the merchant id, the serial number and an empty TerminalId. A
	 * failure is swallowed and the object is returned as it stands.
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
	 * The dialog must already exist from onPreExecute. "success" is matched ignoring case: a match
	 * sends arg1 1 with the key string, and anything else sends arg1 0 with the message.
	 */
	public void deliverResult(PbsResponse response) {
		super.onPostExecute(response);
		progressDialog.dismiss();

		if (response.message.equalsIgnoreCase("success")) {
			Message msg = new Message();
			msg.obj = newMasterKey;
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
		progressDialog.setMessage("Log On Request...");
		progressDialog.show();
	}
}
