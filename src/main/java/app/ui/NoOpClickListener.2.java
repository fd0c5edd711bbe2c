package app.ui;

import android.view.View;

/**
 * Swallows clicks so the view takes taps but nothing happens.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {}
}
