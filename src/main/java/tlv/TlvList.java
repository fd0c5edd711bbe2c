package tlv;

import java.util.List;

/**
 * The top-level nodes of parsed BER-TLV data.
 */
public final class TlvList {
    public final List<TlvItem> items;

    public TlvList(List<TlvItem> items) {
        this.items = items;
    }

    /** The first node with the tag, searching each node and then the nodes inside it. */
    public TlvItem find(TlvTag tag) {
        for (TlvItem item : items) {
            TlvItem found = item.find(tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
