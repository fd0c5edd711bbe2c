package com.ralvario.finosdk.helpers.pos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import android.util.Log;

import app.util.ByteUtils;

/**
 * Looks up and logs EMV tags in the reader's TLV data.
 */
public class HexLogger {

    /** Logs each tag and value of the TLV data from offset on under tag, also into out when given. */
    public static void printTlv(String tag, String indent, byte[] data, int offset, StringBuilder out, boolean log) {
        HashMap<String, String> tags = ByteUtils.toTagMap(ByteUtils.parseTagList(Arrays.copyOfRange(data, offset, data.length)));
        if (tags == null) {
            return;
        }
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            String line = indent + entry.getKey() + "=" + entry.getValue();
            if (log) {
                Log.i(tag, line);
            }
            if (out != null) {
                out.append(line).append('\n');
            }
        }
    }

    /** Value of tag (e.g. 0x9F27) in the TLV data from offset on, or null when absent. */
    public static byte[] findTlvValue(byte[] data, int offset, int tag, boolean log) {
        ArrayList list = ByteUtils.parseTagList(Arrays.copyOfRange(data, offset, data.length));
        HashMap<String, String> tags = ByteUtils.toTagMap(list);
        String value = tags == null ? null : tags.get(String.format("%X", tag));
        return value == null ? null : ByteUtils.hexToBytes(value);
    }
}
