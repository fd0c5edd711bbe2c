/*
 * Runs a cash withdrawal request in the background and reports the result to a caller's Handler,
 * following the same steps as the other controllers. onPreExecute loads AppPreferences and shows a
 * loading dialog. executeRequest sets hash inputs on the shared PbsCommon, builds the request
 * through BaseRequestBuilder and buildRequest, posts it, and parses the reply. parseResponse
 * writes reply fields to the shared ResponseHolder and, on success with data, puts a new bean in
 * the field. deliverResult hands that bean, or a failure message, to the Handler.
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

public class CashWithdrawalTask extends AsyncTask<Object, Void, PbsResponse> {

	private LoadingDialog progressDialog;
	/**
	 * Set in onPreExecute and not read anywhere in this class.
	 */
	AppPreferences helper;
	private Context context;
	/**
	 * Holds the caller's withdrawal input until a successful reply with data replaces it with a
	 * fresh bean filled from that reply.
	 */
	private AEPSBean bean;

	private ClientConfig sessionData;
	private String url;
	private String tag = "AEPSCashWithdrawalController";
	private Handler handler;
	/**
	 * Sent as MethodId in the base request; buildRequest also receives 2 as its first argument.
	 */
	private int methodId = 2;
	private String rcFlag = "Y";
	private ResponseHolder responseHolder;

	public CashWithdrawalTask(Context context, Handler handler, AEPSBean bean) {
		this.context = context;
		this.handler = handler;
		this.url = "https://api.bcgateway.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/AEPSCashWithdraw";
		this.bean = bean;
		this.sessionData = ClientConfig.getInstance();
		this.responseHolder = ResponseHolder.getInstance();
	}

	/**
	 * Background-thread entry point. The whole build, post and parse sequence runs here through
	 * runRequest.
	 */
	@Override
	public PbsResponse doInBackground(Object... params) {
		return runRequest(params);
	}

	/**
	 * Runs on the UI thread before doInBackground, so the dialog is visible for the whole network
	 * call.
	 */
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
	 * Reads the reply fields into ResponseHolder first, then branches on the trimmed ResponseCode.
	 * Only "0" counts as success. Any other code, such as "12", becomes the message from
	 * Utils.handleFailResponse. Any thrown exception gives AppConstants.ERROR_MESSAGE.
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

			if (responseCode.trim().equals("0")) {

					// Success without ResponseData still yields "success", but the bean field
					// keeps the caller's input bean instead of a filled one.
					if (!(responseDataa == null || "null".equals(responseDataa)
							|| responseDataa == "" || responseDataa.length() == 0)) {
						JsonObjectWrapper data = new JsonObjectWrapper(responseDataa);
						// the UI result is a JSON string nested in the response data
						JsonObjectWrapper uiRes = new JsonObjectWrapper(
								data.getString("UIRes"));

						// Replacing the field, rather than writing into the input bean, means the
						// Handler receives only values from this reply.
						bean = AEPSBean.getFreshInstance();
						bean.setAepsAmount(uiRes.getString("Amount"));
						bean.setAepsAvailableBal(uiRes
								.getString("Newbalence"));
						bean.setRefrenceNo(uiRes
								.getString("RefrenceNo"));
						bean.setAepsUid(uiRes
								.getString("AdhaarNo"));
						bean.setClientRes(
								data.getString("ClientRes"));
						
						responseHolder.setClientRes(
								data.getString("ClientRes"));
					}
					responsemessage = "success";

			} else {
					if (!(responseDataa == null || "null".equals(responseDataa)
							|| responseDataa == "" || responseDataa.length() == 0)) {
						JsonObjectWrapper data = new JsonObjectWrapper(responseDataa);
						responseHolder.setClientRes(
								data.getString("ClientRes"));
				}
				responsemessage = Utils.handleFailResponse(context, responseCode,
						displayMessage);
			}
			pbsResponse.message = responsemessage;
		} catch (Exception e) {
			pbsResponse.message = AppConstants.ERROR_MESSAGE;
			ErrorSingletone.getInstance().setErrorMessage(
					pbsResponse.message);
			ErrorSingletone.getInstance().setErrorDtlsMessage(
					e.toString());
		}
		return pbsResponse;
	}

	/**
	 * Returns a new PbsResponse carrying requestResult.error when buildRequest rejects the
	 * request, or the JSONException text when building fails. Otherwise it returns the parsed
	 * reply.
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

			baseRequest.putValue(AppConstants.CHANNEL_ID,
					"ChannelID");
			baseRequest.put("1.0.7.6",
					"SDKVersion");

			// The UID, the session amount and the NBIN go to PbsCommon before the request is
			// built; the other arguments are empty strings.
			PbsCommon.getInstance().setHashValues("",
					bean.getAepsUid(), sessionData.getAmount(),
					bean.getAepsBankNBIN(), "", "", "", "");

			RequestResult requestResult = PbsCommon.getInstance()
					.buildRequest(2, baseRequest,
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
			response.message = e.toString();
		}
		return response;
	}

	public PbsResponse runRequest(Object... params) {
		PbsResponse responseData = executeRequest();
		return responseData;
	}

	/**
	 * Keys are the second argument of each put. TerminalId and MobileNo are always empty, and an
	 * exception partway leaves the remaining fields unset.
	 */
	public Object buildRequestBody() {
		JsonObjectWrapper data = new JsonObjectWrapper();
		try {
			data.put(bean.getAepsUid(), "AadharNo");
			data.put(sessionData.getAmount(), "TotalAmount");
			data.put(bean.getAepsBankName(), "BankName");

			data.put(bean.getPidData(), "PidData");
			data.put(rcFlag, "RC");
			data.put(bean.getAepsBankNBIN(), "NBIN");
			data.put("", "TerminalId");
			data.put("", "MobileNo");

		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * Dismisses the dialog if one was created. It then sends arg1 = 1 with the bean for "success",
	 * or arg1 = 0 with the message, when isSuccess holds, and shows PbsCommon's error dialog when
	 * it does not.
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
