/*
 * Asks the server for the last transaction's status in the background and delivers the details to
 * a caller's Handler. Unlike the withdrawal and enquiry tasks, it takes no input bean. It fills
 * the AEPSBean instance returned by AEPSBean.getInstance() in place, and its request body carries
 * only the client reference as a correlation id. The flow runs onPreExecute (dialog),
 * doInBackground, executeRequest and parseResponse, then deliverResult. Reply fields go to the
 * shared ResponseHolder.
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
import com.ralvario.finosdk.models.AEPSBean;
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

public class TransactionStatusTask extends AsyncTask<Object, Void, PbsResponse> {

	private LoadingDialog progressDialog;
	AppPreferences helper;

	private Context context;
	/**
	 * Obtained from AEPSBean.getInstance() and written in place by parseResponse, so the Handler
	 * receives that same object.
	 */
	private AEPSBean bean;

	private String url;
	private String tag = "AEPSTransactionStatusControllerSDK";
	private Handler handler;
	private ClientConfig sessionData;
	/**
	 * Used as MethodId in the base request; buildRequest gets 1 as its first argument.
	 */
	private int methodId = 520;
	private ResponseHolder responseHolder;

	public TransactionStatusTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.url = "https://api.bcgateway.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/AEPSLastTransactionStatus";
		this.sessionData = ClientConfig.getInstance();
		this.bean = AEPSBean.getInstance();
		this.responseHolder = ResponseHolder.getInstance();
	}

	/**
	 * Runs off the UI thread so the blocking HTTP post does not stall it.
	 */
	@Override
	public PbsResponse doInBackground(Object... params) {
		return runRequest(params);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		helper = AppPreferences.getInstance(context);
		progressDialog = new LoadingDialog(context,
				context.getString(R.string.STR_PLEASE_WAIT));
                progressDialog.show();
	}

	@Override
	public void onPostExecute(PbsResponse result) {
		deliverResult(result);
	}

	/**
	 * Produces "success" for codes "0" and "1", the text from Utils.handleFailResponse for other
	 * codes, or AppConstants.ERROR_MESSAGE if anything throws. ResponseHolder gets the display
	 * message, code and client reference before the branch.
	 */
	private PbsResponse parseResponse(String responseData) {
		PbsResponse pbsResponse = PbsCommon.getInstance().parseResponse(
				responseData);

		String responsemessage = "";
		try {
			JsonObjectWrapper obj = pbsResponse.data;

			obj.getString("RequestId");
			String displayMessage = obj.getString("DisplayMessage");
			String responseCode = obj.getString("ResponseCode");
			String clientRefID = obj.getString("ClientRefID");
			responsemessage = obj.getString("ResponseMessage");
			String responseDataa = obj.getString("ResponseData");

			responseHolder.setDisplayMessage(displayMessage);
			responseHolder.setResponseCode(responseCode);
			responseHolder.setClientRefId(clientRefID);
			
			DebugLog.log(tag, "validateResponse: " + responseDataa);

			// response codes "0" and "1" both carry last transaction details
			if (responseCode.trim().equals("0")
					|| responseCode.trim().equals("1")) {

					// The trimmed checks treat "  null " or all-space data as absent, so a success
					// code without details still reports "success" with the bean unchanged.
					if (!(responseDataa == null || responseDataa.trim().equals("null")
							|| responseDataa.trim().length() == 0)) {
						JsonObjectWrapper data = new JsonObjectWrapper(responseDataa);
						JsonObjectWrapper lastTxnUIRes = new JsonObjectWrapper(
								data.getString("LastTxnUIRes"));
						
						// Both "status" and "Status" are read, and the later "Status" value is the
						// one the bean keeps.
						bean.setStatus(lastTxnUIRes
								.getString("status"));
						bean.setAepsAmount(lastTxnUIRes
								.getString("TxnAmount"));
						bean.setLocalDate(lastTxnUIRes
								.getString("DateTime"));
						bean.setAepsTxnNo(lastTxnUIRes
								.getString("RefrenceNo"));
						bean.setTransactionType(lastTxnUIRes
								.getString("TxnType"));
						bean.setAepsUid(lastTxnUIRes
								.getString("AddharNo"));
						bean.setStatus(lastTxnUIRes
								.getString("Status"));
						bean.setClientRes(
								data.getString("LastTxnClientRes"));
						
						responseHolder.setClientRes(
								data.getString("LastTxnClientRes"));
					}
					responsemessage = "success";
				
			} else {
				responsemessage = Utils.handleFailResponse(context, responseCode,
						displayMessage);
			}
			pbsResponse.message = responsemessage;
		} catch (Exception e) {
			// ErrorSingletone gets the summary and the exception text for display by other code.
			pbsResponse.message = AppConstants.ERROR_MESSAGE;
			ErrorSingletone.getInstance().setErrorMessage(
					pbsResponse.message);
			ErrorSingletone.getInstance().setErrorDtlsMessage(
					e.toString());
		}
		return pbsResponse;
	}

	/**
	 * When buildRequest rejects the request, requestResult.error becomes the message. A
	 * JSONException is only printed, and the new PbsResponse is returned without setting its
	 * message.
	 */
	private PbsResponse executeRequest() {
		PbsResponse response = new PbsResponse();
		try {
			JsonObjectWrapper baseRequest = BaseRequestBuilder.createBaseRequest(
					context, methodId, false);

			baseRequest.put(sessionData.getClientRefId(),
					"ClientRefID");
			baseRequest.put(sessionData.getVersion(), "Version");
			baseRequest.put(sessionData.getMerchantId(),
					"MerchantId");

			baseRequest.put(sessionData.getVersion(), "Version");
			baseRequest.putValue(AppConstants.CHANNEL_ID,
					"ChannelID");
			baseRequest.put("1.0.7.6",
					"SDKVersion");

			// No hash values are set before building this request, unlike the withdrawal and
			// enquiry tasks.
			RequestResult requestResult = PbsCommon.getInstance()
					.buildRequest(1, baseRequest,
							buildRequestBody(), AppConstants.REQUEST_OPTION);
			if (requestResult.valid) {
				AppLogger.log(tag + " Request :" + requestResult);

				String res = HttpClient2.post(url,
						requestResult.request.toString().getBytes());
				response = parseResponse(res);

				AppLogger.log(tag + " Response :" + res);
			} else
				response.message = requestResult.error;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	public PbsResponse runRequest(Object... params) {
		PbsResponse responseData = executeRequest();
		return responseData;
	}

	/**
	 * Sends the session's client reference under X_CORRELATION_ID, the value before the key as
	 * with every put here.
	 */
	public Object buildRequestBody() {
		JsonObjectWrapper data = new JsonObjectWrapper();
		try {
			data.put(sessionData.getClientRefId(),
					"X_CORRELATION_ID");

		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * On the UI thread, closes the dialog and reports "success" with the bean (arg1 = 1) or the
	 * message text (arg1 = 0). If PbsCommon's isSuccess fails, it shows an error dialog instead of
	 * messaging the Handler.
	 */
	public void deliverResult(PbsResponse result) {
		
		super.onPostExecute(result);
		if (progressDialog != null)
			progressDialog.dismiss();
		if (PbsCommon.getInstance().isSuccess(result)) {
			if (result.message.equals("success")) {
				Message msg = new Message();
				msg.obj = bean;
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
}
