package com.ralvario.finosdk.network;

import android.app.AlertDialog;
import android.content.Context;

import com.ralvario.finosdk.encryption.AES_BC;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.Utils;

import java.security.MessageDigest;

import json.JsonObjectWrapper;

/**
 * The session the tasks share with the partner host: the hash inputs of the next request, and
 * building requests and reading replies.
 */
public class PbsCommon {

	private static PbsCommon instance = new PbsCommon();

	private final String uuid = java.util.UUID.randomUUID().toString();
	private String encryptionKey = "";
	private String sequence;
	private String sessionId = "";
	private String[] hashValues = new String[0];

	public static PbsCommon getInstance() {
		return instance;
	}

	/** Starts a new session with a fresh id. */
	public static PbsCommon renewInstance() {
		instance = new PbsCommon();
		return instance;
	}

	/** This session's own id, the key of its first exchange. */
	public String getUuid() {
		return uuid;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/** The host's response code as a number; -1 when it is not one. */
	public int parseResponseCode(String code) {
		try {
			return Integer.parseInt(code.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/** Keeps the hash inputs of the next request, in order. */
	public void setHashValues(String... values) {
		hashValues = values;
	}

	/**
	 * Puts the body into the base request under requestKey (encrypted with the session key when
	 * AppConstants.IS_ENCRYPT), and the SHA-256 of the hash inputs as HashValue. A body that is not
	 * JSON makes the request invalid.
	 */
	public RequestResult buildRequest(int hashType, JsonObjectWrapper baseRequest, Object body, String requestKey) {
		RequestResult result = new RequestResult();
		try {
			String data = new JsonObjectWrapper(String.valueOf(body)).toString();
			if (AppConstants.IS_ENCRYPT) {
				data = Utils.replaceNewLine(AES_BC.getInstance().encryptEncode(data, encryptionKey));
			}
			baseRequest.put(data, requestKey);
			StringBuilder joined = new StringBuilder();
			for (String value : hashValues) {
				joined.append(value == null ? "" : value);
			}
			StringBuilder hash = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(joined.toString().getBytes("UTF-8"))) {
				hash.append(String.format("%02x", b));
			}
			baseRequest.put(hash.toString(), "HashValue");
			result.request = baseRequest;
			result.valid = true;
		} catch (Exception e) {
			result.error = e.toString();
		}
		return result;
	}

	/** Reads a posted reply; data stays null when it is not JSON, and message keeps the text. */
	public PbsResponse parseResponse(String response) {
		PbsResponse pbsResponse = new PbsResponse();
		try {
			pbsResponse.data = new JsonObjectWrapper(response);
		} catch (Exception e) {
			pbsResponse.message = response;
		}
		return pbsResponse;
	}

	/** A reply that was read, whatever its outcome. */
	public boolean isSuccess(PbsResponse response) {
		return response != null && response.data != null;
	}

	public void showErrorDialog(Context context, PbsResponse response) {
		new AlertDialog.Builder(context)
				.setMessage(response.message == null ? AppConstants.GENERIC_ERROR : response.message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
