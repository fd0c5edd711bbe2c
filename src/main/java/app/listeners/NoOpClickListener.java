/*
 * Takes clicks and does nothing; it keeps no state, so instances are interchangeable.
 */
package app.listeners;

import android.view.View;

    public final class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // No operation
        }
    }
