package media.source;

import android.net.Uri;

import media.extractor.ExtractorsProvider;
import media.upstream.HttpSourceFactory;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource (ExoPlayer in the callers' shape is not
 * served). It only keeps the video address and the factories it is given; nothing is loaded.
 */
public class UriMediaSource {

    public final Uri uri;
    public final HttpSourceFactory dataSourceFactory;
    public final ExtractorsProvider extractorsFactory;

    public UriMediaSource(Uri uri, HttpSourceFactory dataSourceFactory, ExtractorsProvider extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
