package w8;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer 2's ProgressiveMediaSource / ExtractorMediaSource(uri, dataSourceFactory,
 * extractorsFactory, loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes) (obfuscated
 * w8.s_2); the callers' ExoPlayer version is not served. It keeps what it is given.
 */
public class s_2 {

    public final Uri uri;
    public final Object dataSourceFactory;
    public final Object extractorsFactory;
    public final Object loadErrorHandlingPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public s_2(Uri uri, Object dataSourceFactory, Object extractorsFactory, Object loadErrorHandlingPolicy,
               int continueLoadingCheckIntervalBytes) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
