/*
 * Returns true for every key, so each key event is consumed before the view's default handling.
 */
package app.flight;

import android.view.KeyEvent;
import android.view.View;

public final class ConsumeKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return true;
    }
}
