package com.ralvario.finosdk.helpers;

import java.util.Arrays;

/**
 * Byte-array helpers of the Fino SDK.
 */
public class ByteUtils {

	/** The length bytes of data from offset on. */
	public static byte[] slice(byte[] data, int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
