package o9;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory(userAgent) (obfuscated o9.o_2); the
 * callers' ExoPlayer version is not served. It keeps the user agent.
 */
public class o_2 {

    public final String userAgent;

    public o_2(String userAgent) {
        this.userAgent = userAgent;
    }
}
