package svgpreview;

import android.util.Log;

import app.svg.SvgLoadListener;

/**
 * Load events of the service icon of the part-payment popup; they are only logged.
 */
public final class PreviewLoadListener implements SvgLoadListener {

    @Override
    public final void onLoadStarted() {
        Log.d("PreviewLoadListener", "started");
    }

    @Override
    public final void onLoadCleared() {
        Log.d("PreviewLoadListener", "cleared");
    }
}
