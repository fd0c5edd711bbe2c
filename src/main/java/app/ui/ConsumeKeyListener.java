/*
 * Returning true marks every key event as handled, so the view it is set on never acts on keys.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public final class ConsumeKeyListener implements View.OnKeyListener {

    /**
     * Consumes all key events
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return true;
    }
}
