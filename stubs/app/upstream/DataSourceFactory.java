package app.upstream;

import android.content.Context;

/** Stand-in for ExoPlayer 2's DefaultDataSourceFactory(context, userAgent) under the app's name (see o9.m_2). */
public class DataSourceFactory extends o9.m_2 {

    public DataSourceFactory(Context context, String userAgent) {
        super(context, userAgent);
    }
}
