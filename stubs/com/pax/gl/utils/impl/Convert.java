package com.pax.gl.utils.impl;

/**
 * Stand-in for the PAX GL utility class Convert (obfuscated member names), which is not available:
 * a(bytes) gives the bytes as uppercase hex text.
 */
public class Convert {

    public static String a(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
