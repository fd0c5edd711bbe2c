package app.ui;

import android.view.View;

/**
 * Consumes clicks with no effect. Setting it still makes the view clickable.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {}
}
