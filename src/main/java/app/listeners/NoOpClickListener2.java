/*
 * A click listener with an empty onClick, so clicks on the view it is attached to have no effect.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {

    public NoOpClickListener2() {

    }

    @Override
    public void onClick(View v) {
        // Intentionally empty
    }
}
