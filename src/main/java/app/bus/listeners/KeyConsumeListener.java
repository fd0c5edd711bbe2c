/*
 * Consumes every key event on its view by returning true, so default key handling never runs.
 */
package app.bus.listeners;

import android.view.KeyEvent;
import android.view.View;

public final class KeyConsumeListener implements View.OnKeyListener
{
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return true;
    }
}
