/*
 * Returning true reports every key as handled, so the attached view gets no key input.
 */
package app.beneficiary;

import android.view.KeyEvent;
import android.view.View;

public final class KeyConsumeListener implements View.OnKeyListener {
    // Consumes every key event.
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return true;
    }
}
