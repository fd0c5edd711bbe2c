package media;

/** Where the video player reads its stream from over HTTP: the user agent to send. */
public class DataSourceFactory {

    public final String userAgent;

    public DataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
