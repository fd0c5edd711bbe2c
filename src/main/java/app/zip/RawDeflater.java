package app.zip;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;

/**
 * Raw deflate stream whose compressed output is written into {@link #buffer}.
 */
public final class RawDeflater implements Closeable {
    public final boolean gzip;

    /**
     * Receives the compressed output of {@link #sink}.
     */
    public final Buffer buffer = new Buffer();

    public final Deflater deflater;
    public final DeflaterSink sink;

    /**
     * The flag is only stored in gzip. The deflater is always raw, with no zlib header or
     * checksum, whatever the flag is.
     */
    public RawDeflater(boolean noContextTakeover) {
        this.gzip = noContextTakeover;
        this.deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true /* No zlib header. */) ;
        this.sink = new DeflaterSink(buffer, deflater) ;

    }

    @Override
    public final void close() throws IOException {
        // Closing the sink finishes the stream into buffer and ends the deflater, so it cannot be
        // reused.
        sink.close();
    }
}
