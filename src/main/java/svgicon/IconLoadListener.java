package svgicon;

import android.util.Log;

import app.svg.SvgLoadListener;

/**
 * Load events of the service icon of the confirmation popup; they are only logged.
 */
public final class IconLoadListener implements SvgLoadListener {

    @Override
    public final void onLoadStarted() {
        Log.d("IconLoadListener", "started");
    }

    @Override
    public final void onLoadCleared() {
        Log.d("IconLoadListener", "cleared");
    }
}
