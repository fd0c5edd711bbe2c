package drawee;

import android.content.Context;

/**
 * Stand-in for Fresco's drawee controller-builder supplier (Fresco is not served by Maven). The
 * app only installs it into SimpleDraweeView at start; it holds the context.
 */
public class DraweeListener {
    public final Context context;

    public DraweeListener(Context context) {
        this.context = context;
    }
}
