package app.zip;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;

/**
 * Raw inflate stream that reads its compressed input from {@link #buffer}.
 */
public final class RawInflater implements Closeable {
    public final boolean gzip;

    /**
     * Holds the compressed input read by {@link #source}.
     */
    public final Buffer buffer = new Buffer();

    public final Inflater inflater;
    public final InflaterSource source;

    /**
     * The flag is only stored in gzip. Input must be raw deflate, because the inflater expects no
     * zlib header.
     */
    public RawInflater(boolean noContextTakeover) {
        this.gzip = noContextTakeover;
        this.inflater = new Inflater(true /* No zlib header. */);
        this.source = new InflaterSource(buffer, inflater);
    }

    @Override
    public final void close() throws IOException {
        // Closing the source ends the inflater, so a fresh RawInflater is needed afterwards.
        source.close();
    }
}
