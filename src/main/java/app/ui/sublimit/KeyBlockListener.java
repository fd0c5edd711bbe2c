/*
 * Blocks keyboard input on the view it is attached to, because reporting each event as handled
 * keeps the view's own key handling from running.
 */
package app.ui.sublimit;

import android.view.KeyEvent;
import android.view.View;

public final class KeyBlockListener implements View.OnKeyListener {
    // Consumes every key event.
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        return true;
    }
}
