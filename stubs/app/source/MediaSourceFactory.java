package app.source;

import android.net.Uri;

import app.extractor.ExtractorsFactory;
import app.upstream.DataSourceFactory;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory,
 * loadErrorPolicy, continueLoadingCheckInterval) under the app's name (ExoPlayer is not served).
 * It only keeps what it is given; nothing is loaded.
 */
public class MediaSourceFactory {
    public final Uri uri;
    public final DataSourceFactory dataSourceFactory;
    public final ExtractorsFactory extractorsFactory;

    public MediaSourceFactory(Uri uri, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory,
                              com.google.android.exoplayer2.upstream.a_2 loadErrorPolicy, int checkInterval) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
