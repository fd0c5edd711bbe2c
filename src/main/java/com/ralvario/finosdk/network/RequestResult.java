package com.ralvario.finosdk.network;

import json.JsonObjectWrapper;

/**
 * A built request: when valid, request is what gets posted; otherwise error tells why.
 */
public class RequestResult {

	public boolean valid;
	public JsonObjectWrapper request;
	public String error;

	@Override
	public String toString() {
		return valid ? String.valueOf(request) : error;
	}
}
