package content;

import android.content.Context;

/** The callers' name for androidx.core.content.ContextCompat. */
public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
