/*
 * Returning true marks every key, back included, as handled, so the view never passes a key event
 * on.
 */
package app.bankdetails.callbacks;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyBlocker implements View.OnKeyListener {

    // Consumes every key event.
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return true;
    }
}
