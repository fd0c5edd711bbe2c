package com.ralvario.finosdk.helpers.pos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.util.ByteUtils;

/**
 * Looks up EMV tags in the reader's TLV data.
 */
public class HexLogger {

    /** Value of tag (e.g. 0x9F27) in the TLV data from offset on, or null when absent. */
    public static byte[] findTlvValue(byte[] data, int offset, int tag, boolean log) {
        ArrayList list = ByteUtils.parseTagList(Arrays.copyOfRange(data, offset, data.length));
        HashMap<String, String> tags = ByteUtils.toTagMap(list);
        String value = tags == null ? null : tags.get(String.format("%X", tag));
        return value == null ? null : ByteUtils.hexToBytes(value);
    }
}
