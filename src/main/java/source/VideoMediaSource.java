package source;

import android.net.Uri;

import extractor.ExtractorsFactory;
import media.DataSourceFactory;

/** A video to play: its address, where its data comes from and the formats it may be in. */
public class VideoMediaSource {

    public final Uri uri;
    public final DataSourceFactory dataSourceFactory;
    public final ExtractorsFactory extractorsFactory;

    public VideoMediaSource(Uri uri, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
