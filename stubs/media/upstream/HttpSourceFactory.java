package media.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (ExoPlayer in the callers' shape is not
 * served). It only keeps the user agent it is given.
 */
public class HttpSourceFactory {

    public final String userAgent;

    public HttpSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
