package app.ui;

import android.view.View;

/** Click handler that does nothing. */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Consumes the click and does nothing else.
     */
    @Override public final void onClick(View v) { /* intentionally empty */ }
}
