package tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * BER-TLV parser: parseNode reads the node at offset and returns it with the offset after it.
 * Constructed nodes are parsed into their children as well.
 */
public final class TlvParser {

    public static final class Result {
        public final TlvItem item;
        public final int next;

        public Result(TlvItem item, int next) {
            this.item = item;
            this.next = next;
        }
    }

    public Result parseNode(int level, int offset, int length, byte[] buf) {
        int end = offset + length;
        int pos = offset;
        // Tag: a low five bits of 0x1F means more tag bytes follow, each with bit 0x80 set but the last.
        int tagStart = pos;
        if ((buf[pos++] & 0x1F) == 0x1F) {
            while (pos < end && (buf[pos] & 0x80) != 0) {
                pos++;
            }
            pos++;
        }
        byte[] tagBytes = new byte[pos - tagStart];
        System.arraycopy(buf, tagStart, tagBytes, 0, tagBytes.length);
        TlvTag tag = new TlvTag(tagBytes);
        // Length: short form below 0x80, else the low bits count the length bytes that follow.
        int valueLength = buf[pos++] & 255;
        if (valueLength > 0x80) {
            int count = valueLength & 0x7F;
            valueLength = 0;
            for (int i = 0; i < count; i++) {
                valueLength = (valueLength << 8) | (buf[pos++] & 255);
            }
        } else if (valueLength == 0x80) {
            valueLength = 0;
        }
        if (pos + valueLength > end) {
            valueLength = Math.max(0, end - pos);
        }
        byte[] value = new byte[valueLength];
        System.arraycopy(buf, pos, value, 0, valueLength);
        List<TlvItem> children = new ArrayList<TlvItem>();
        if (tag.isConstructed()) {
            int childPos = pos;
            int childEnd = pos + valueLength;
            while (childPos < childEnd) {
                Result child = parseNode(level + 1, childPos, childEnd - childPos, buf);
                children.add(child.item);
                childPos = child.next;
            }
        }
        return new Result(new TlvItem(tag, value, children), pos + valueLength);
    }
}
