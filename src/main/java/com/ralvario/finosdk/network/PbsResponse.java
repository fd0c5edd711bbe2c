package com.ralvario.finosdk.network;

import json.JsonObjectWrapper;

/**
 * A partner-host reply: data is the parsed reply (null when it could not be read) and message the
 * outcome the tasks set ("success", "fail" or an error text).
 */
public class PbsResponse {

	public JsonObjectWrapper data;
	public String message;

}
