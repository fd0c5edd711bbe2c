/*
 * An empty click handler: onClick ignores the clicked view and does nothing.
 */
package app.listeners;

import android.view.View;

public final class NoOpViewClickListener implements View.OnClickListener {

    public NoOpViewClickListener() {

    }

    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
