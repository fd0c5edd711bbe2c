package castinternal;

import android.util.Log;

/**
 * Stand-in for play-services-cast's internal logger (not available): debug(format, args) writes the
 * formatted line to the Android log under its tag.
 */
public class CastLogger {
    private final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
