package svgexpanded;

import android.util.Log;

import app.svg.SvgLoadListener;

/**
 * Load events of the enlarged service image of the part-payment popup; they are only logged.
 */
public final class ExpandedLoadListener implements SvgLoadListener {

    @Override
    public final void onLoadStarted() {
        Log.d("ExpandedLoadListener", "started");
    }

    @Override
    public final void onLoadCleared() {
        Log.d("ExpandedLoadListener", "cleared");
    }
}
