/*
 * Click listener whose onClick ignores the view and performs no action.
 */
package app.listeners;

import android.view.View;

public final class BlankClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
