package w8;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource (obfuscated w8.e_2); the callers' ExoPlayer
 * version is not served. It only keeps the video address and the factories it is given; nothing
 * is loaded.
 */
public class e_2 {

    public final Uri uri;
    public final Object dataSourceFactory;
    public final Object extractorsFactory;

    public e_2(Uri uri, Object dataSourceFactory, Object extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
