/*
 * Consumes every long press by returning true, so no default long-click action runs.
 */
package app.flight;

import android.view.View;

public final class NoLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
