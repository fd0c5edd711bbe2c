package codec;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.ByteUtils;
import com.anfu.pos.library.model.BlueDeviceInfo;

/**
 * Hex and TLV helpers of the bluetooth2 reader link, on ByteUtils' implementations.
 */
public final class HexCodec {

    public static String bytesToHex(byte[] bytes) {
        return ByteUtils.bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        return ByteUtils.hexToBytes(hex);
    }

    public static byte[] stringToBytes(String text) {
        return ByteUtils.stringToBytes(text);
    }

    public static char[] toAsciiBytes(byte[] bytes) {
        return ByteUtils.bytesToChars(bytes);
    }

    public static ArrayList parseTlvList(byte[] bytes) {
        return ByteUtils.parseTagList(bytes);
    }

    public static HashMap tlvListToMap(ArrayList list) {
        return ByteUtils.toTagMap(list);
    }

    /** Whether a device of the list has this address (ignoring case). */
    public static boolean containsAddress(String address, ArrayList devices) {
        for (Object item : devices) {
            if (address.equalsIgnoreCase(((BlueDeviceInfo) item).getAddress())) {
                return true;
            }
        }
        return false;
    }
}
