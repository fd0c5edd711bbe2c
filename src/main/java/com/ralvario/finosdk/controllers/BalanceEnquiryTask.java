/*
 * Runs a balance enquiry request off the UI thread and passes the outcome to a caller's Handler.
 * onPreExecute shows a loading dialog. doInBackground goes through runRequest to executeRequest,
 * which builds a base request and a body from the bean and the shared ClientConfig, posts it to a
 * fixed endpoint and hands the reply to parseResponse. parseResponse stores reply fields in the
 * shared ResponseHolder and can replace the bean with a freshly filled one. onPostExecute then
 * calls deliverResult, which dismisses the dialog and either messages the Handler or shows an
 * error dialog.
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
import com.ralvario.finosdk.network.PbsCommon;
import com.ralvario.finosdk.network.PbsResponse;
import com.ralvario.finosdk.network.RequestResult;
import com.ralvario.finosdk.request.BaseRequestBuilder;
import json.JsonObjectWrapper;

import org.json.JSONException;

public class BalanceEnquiryTask extends AsyncTask<Object, Void, PbsResponse> {

	private LoadingDialog progressDialog;

	private Context context;
	/**
	 * Starts as the caller's input bean. parseResponse replaces it when a successful reply carries
	 * data, and deliverResult sends whichever object the field holds last.
	 */
	private AEPSBean bean;

	private ClientConfig sessionData;
	private String url;
	private String tag = "AEPSBalanceEnquiryControllerSDK";
	private Handler handler;
	/**
	 * Becomes the MethodId field of the base request built in executeRequest.
	 */
	private int methodId = 520;
	private String rcFlag = "Y";
	private ResponseHolder responseHolder;

	public BalanceEnquiryTask(Context context, Handler handler, AEPSBean bean) {
		this.context = context;
		this.handler = handler;
		this.url = "https://api.bcgateway.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/AEPSBalanceInquiry";
		this.bean = bean;
		this.sessionData = ClientConfig.getInstance();
		this.responseHolder = ResponseHolder.getInstance();
	}

	/**
	 * Runs on the background thread, so the blocking post in executeRequest stays off the UI
	 * thread; params are passed along but never read.
	 */
	@Override
	public PbsResponse doInBackground(Object... params) {
		return runRequest(params);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		progressDialog = new LoadingDialog(context,
				context.getString(R.string.STR_PLEASE_WAIT));
                progressDialog.show();
	}

	@Override
	public void onPostExecute(PbsResponse result) {
		deliverResult(result);
	}

	/**
	 * The message is "success", the text from Utils.handleFailResponse, or
	 * AppConstants.ERROR_MESSAGE if any step throws. For example, a ResponseCode of " 0 " trims to
	 * "0" and gives "success" even when ResponseData is empty, while "5" gives the failure text
	 * for that code.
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

					if (!(responseDataa == null || "null".equals(responseDataa)
							|| responseDataa == "" || responseDataa.length() == 0)) {
						JsonObjectWrapper data = new JsonObjectWrapper(responseDataa);
						// the UI result is a JSON string nested in the response data
						JsonObjectWrapper uiRes = new JsonObjectWrapper(
								data.getString("UIRes"));
						
						// A fresh bean replaces the field, so the caller's input bean is left as
						// it was and the Handler receives this new object.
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
					// On failure only ClientRes is read, and only when ResponseData is present, so
					// the raw client response is still kept in ResponseHolder.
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

			// Hash inputs go to the shared PbsCommon instance before buildRequest runs. The bean's
			// UID, the session amount and the bank NBIN are the only non-empty values.
			PbsCommon.getInstance().setHashValues("",
					bean.getAepsUid(), sessionData.getAmount(),
					bean.getAepsBankNBIN(), "", "", "", "");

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
			response.message = e.toString();
		}
		return response;
	}

	public PbsResponse runRequest(Object... params) {
		PbsResponse responseData = executeRequest();
		return responseData;
	}

	/**
	 * Field values come from the bean and the session amount. Each put passes the value before the
	 * key name. A failing put skips the rest, and the partly filled object is still returned.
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
	 * Runs on the UI thread. If isSuccess passes, the Handler gets arg1 = 1 with the bean for
	 * "success", or arg1 = 0 with the message text. Otherwise no Handler message is sent and an
	 * error dialog appears.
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
