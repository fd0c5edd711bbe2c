package source;

import android.net.Uri;

import datasource.DataSourceFactory;
import extractor.ExtractorProvider;

/**
 * A video to play: its address, where its data comes from, the formats it may be in, the load
 * error policy and the bytes buffered before playback continues.
 */
public class VideoSource {

    public final Uri uri;
    public final DataSourceFactory dataSourceFactory;
    public final ExtractorProvider extractorProvider;
    public final com.google.android.exoplayer2.upstream.a_2 loadErrorHandlingPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public VideoSource(Uri uri, DataSourceFactory dataSourceFactory, ExtractorProvider extractorProvider,
                       com.google.android.exoplayer2.upstream.a_2 loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorProvider = extractorProvider;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
