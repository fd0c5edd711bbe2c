package playback;

import android.net.Uri;

import extractor.ExtractorsFactory;
import media.DataSourceFactory;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory)
 * under the name these callers use (the callers' ExoPlayer version is not served): the video to
 * play, where its data comes from and the formats it may be in.
 */
public class VideoSource extends source.VideoMediaSource {

    public VideoSource(Uri uri, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        super(uri, dataSourceFactory, extractorsFactory);
    }
}
