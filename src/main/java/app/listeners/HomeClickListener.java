package app.listeners;

import android.view.View;

/**
 * Tap on the dashboard's home row: the dashboard is already the screen shown, so it opens
 * nothing.
 */
public final class HomeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
