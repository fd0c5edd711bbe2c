package com.pax.gl.utils.impl;

/**
 * Stand-in for the PAX GL utility class Convert (obfuscated member names), which is not available:
 * a(bytes) gives the bytes as uppercase hex text; c(value, out, endian) writes a short into two
 * bytes in the given byte order.
 */
public class Convert {

    public enum EEndian {
        LITTLE_ENDIAN,
        BIG_ENDIAN
    }

    public static void c(short value, byte[] out, EEndian endian) {
        if (endian == EEndian.BIG_ENDIAN) {
            out[0] = (byte) (value >> 8);
            out[1] = (byte) value;
        } else {
            out[0] = (byte) value;
            out[1] = (byte) (value >> 8);
        }
    }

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
