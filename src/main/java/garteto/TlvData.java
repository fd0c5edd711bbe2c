/*
 * Stores tag values keyed by a one-byte tag and reads them back as raw bytes, an int, a string or
 * hex.
 */
package garteto;

import java.util.HashMap;

public class TlvData extends com.google.android.datatransport.runtime.dagger.internal.ReaderResult {
    public final HashMap<Byte, byte[]> tagMap = new HashMap<>();

    /**
     * Reads the bytes big-endian, so 0x01 0x02 gives 258. A missing tag gives 0, and more than
     * four bytes wraps past the int range.
     */
    public final int getTagInt(CommunicationResult.ResultField tagid) {
        byte[] tagByte = getTag(tagid.value);
        int ret = 0;
        if (tagByte != null) {
            for (byte b : tagByte) {
                ret = (ret * 256) + (b & 255);
            }
        }
        return ret;
    }

    public final byte[] getTag(byte b) {
        if (this.tagMap.containsKey(b)) {
            return this.tagMap.get(b);
        }
        return null;
    }

    public final String getTagString(CommunicationResult.ResultField resultField) {
        // Decodes with the platform default charset; returns null for a missing tag.
        return getTag(resultField.value) != null ? new String(getTag(resultField.value)) : null;
    }

    public final String getTagHexString(CommunicationResult.ResultField tagid) {
        byte[] tag = getTag(tagid.value);
        if (tag != null) {
            // Passes twice the byte count, one pair of hex digits per byte.
            return HexUtils.bytesToHex(tag, tag.length * 2);
        }
        return null;
    }
}
