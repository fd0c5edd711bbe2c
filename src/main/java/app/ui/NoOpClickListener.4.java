package app.ui;

import android.view.View;

/**
 * Listener that ignores clicks, for views where a click must have no effect.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // No operation: clicking does nothing.
    }
}
