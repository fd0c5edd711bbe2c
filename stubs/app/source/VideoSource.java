package app.source;

import android.net.Uri;

import app.datasource.DataSourceFactory;
import app.extractor.Extractors;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory,
 * loadErrorPolicy, continueLoadingCheckInterval) under the name the whitelist report uses
 * (ExoPlayer is not served). It only keeps what it is given; nothing is loaded.
 */
public class VideoSource {
    public final Uri uri;
    public final DataSourceFactory dataSourceFactory;
    public final Extractors extractors;

    public VideoSource(Uri uri, DataSourceFactory dataSourceFactory, Extractors extractors,
                       com.google.android.exoplayer2.upstream.a_2 loadErrorPolicy, int checkInterval) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
    }
}
