package o9;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory(context, userAgent) (obfuscated o9.m_2);
 * the callers' ExoPlayer version is not served. It keeps what it is given.
 */
public class m_2 {

    public final Context context;
    public final String userAgent;

    public m_2(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
