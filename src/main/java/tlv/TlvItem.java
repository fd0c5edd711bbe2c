package tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * One BER-TLV node: its tag, its value bytes and, for a constructed tag, the nodes inside.
 */
public final class TlvItem {
    public final TlvTag tag;
    public final byte[] value;
    public final List<TlvItem> children;

    public TlvItem(TlvTag tag, byte[] value, List<TlvItem> children) {
        this.tag = tag;
        this.value = value;
        this.children = children == null ? new ArrayList<TlvItem>() : children;
    }

    public byte[] getValue() {
        return value;
    }

    /** This node when its tag is tag, else the first match among the nodes inside it. */
    public TlvItem find(TlvTag tag) {
        if (this.tag.equals(tag)) {
            return this;
        }
        for (TlvItem child : children) {
            TlvItem found = child.find(tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
