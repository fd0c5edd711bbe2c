/*
 * Builds the JSON base request shared by the controllers, with the method id, the encryption flag,
 * the channel id and null ProductCode and Amount fields.
 */
package com.ralvario.finosdk.request;

import android.content.Context;

import org.json.JSONException;

import com.ralvario.finosdk.helpers.AppConstants;
import json.JsonObjectWrapper;

public class BaseRequestBuilder {
	
	/**
	 * On a JSONException the stack trace is printed, and the partly filled object is still
	 * returned.
	 */
	public static JsonObjectWrapper createBaseRequest(Context context, Integer methodId, boolean isCallback) {
		// setup base request parameters
		JsonObjectWrapper baseRequest = new JsonObjectWrapper();
		try {
			baseRequest.put(methodId, "MethodId");
			baseRequest.put(AppConstants.IS_ENCRYPT ? Boolean.TRUE : Boolean.FALSE, "IsEncrypt");
			
			baseRequest.putValue(AppConstants.CHANNEL_ID, "ChannelID");
			baseRequest.put(JsonObjectWrapper.NULL_VALUE, "ProductCode");
			baseRequest.put(JsonObjectWrapper.NULL_VALUE, "Amount");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return baseRequest;
	}

}
