package app.zip;

import okio.ByteString;

/**
 * ByteString is immutable, so callers can share this constant without changing it.
 */
public final class DeflateConstants {
    /**
     * Bytes that end a sync-flushed deflate block.
     */
    public static final ByteString SYNC_FLUSH_TRAILER = ByteString.decodeHex("000000ffff");

}
