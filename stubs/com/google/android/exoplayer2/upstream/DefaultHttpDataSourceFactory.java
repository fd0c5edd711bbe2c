package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (the callers' ExoPlayer version is not
 * served). It only keeps the user agent it is given; it opens no connection.
 */
public class DefaultHttpDataSourceFactory {

    public final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
