package datasource;

import android.content.Context;

/** Where the video player reads its stream from: the context and the user agent to send. */
public class DataSourceFactory {

    public final Context context;
    public final String userAgent;

    public DataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
