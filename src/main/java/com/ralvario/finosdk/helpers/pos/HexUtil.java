package com.ralvario.finosdk.helpers.pos;

import com.ralvario.finosdk.debug.HexUtils;

/**
 * Hex text to bytes and back, on the SDK's HexUtils.
 */
public class HexUtil {

    public static byte[] toBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static String toHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes, 0, bytes.length);
    }
}
