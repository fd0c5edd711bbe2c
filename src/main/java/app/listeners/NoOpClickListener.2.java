package app.listeners;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * The body is empty, so a click on the view has no effect.
     */
    @Override
    public void onClick(View v) {
    }
}
