/*
 * A click listener whose onClick does nothing; setting it makes the view clickable, so clicks are
 * consumed without any effect.
 */
package app.ui3;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
