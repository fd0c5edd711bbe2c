/*
 * Swallows every key event by reporting it as handled, so none reaches the view's default key
 * handling.
 */
package app.courier.ui;

import android.view.KeyEvent;
import android.view.View;

public final class ConsumeKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return true;
    }
}
