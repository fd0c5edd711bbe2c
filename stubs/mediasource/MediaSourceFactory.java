package mediasource;

import android.net.Uri;

import datasource.DataSourceFactory;
import extractor.ExtractorsFactory;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory,
 * loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes) under the name these callers use
 * (the callers' ExoPlayer version is not served): the video to play and how it is loaded.
 */
public class MediaSourceFactory {

    public final Uri uri;
    public final DataSourceFactory dataSourceFactory;
    public final ExtractorsFactory extractorsFactory;
    public final com.google.android.exoplayer2.upstream.a_2 loadErrorHandlingPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public MediaSourceFactory(Uri uri, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory,
                              com.google.android.exoplayer2.upstream.a_2 loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
