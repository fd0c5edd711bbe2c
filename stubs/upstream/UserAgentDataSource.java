package upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory under the name these callers use (the
 * callers' ExoPlayer version is not served). It only keeps the user agent; it opens no connection.
 */
public class UserAgentDataSource extends media.DataSourceFactory {

    public UserAgentDataSource(String userAgent) {
        super(userAgent);
    }
}
