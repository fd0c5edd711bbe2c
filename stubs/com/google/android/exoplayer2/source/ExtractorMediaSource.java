package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource (the callers' ExoPlayer version is not served).
 * It only keeps the video address and the factories it is given; nothing is loaded.
 */
public class ExtractorMediaSource {

    public final Uri uri;
    public final DefaultHttpDataSourceFactory dataSourceFactory;
    public final DefaultExtractorsFactory extractorsFactory;

    public ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
