package com.ralvario.finosdk.encryption;

import android.content.Context;

import com.ralvario.finosdk.helpers.AppConstants;

import java.security.MessageDigest;

/**
 * The hashes the Fino SDK sends with an encrypted request.
 */
public class HashUtil {

	/** The SHA-256 of the text, as hex. */
	public static String hash(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** The session's id, encrypted with the key the SDK shares with the partner host. */
	public static String encryptSessionId(Context context, String sessionId) {
		return AES_BC.getInstance().encryptEncode(sessionId, AppConstants.ENCRYPTION_KEY);
	}
}
