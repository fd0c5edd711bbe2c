/*
 * Reports every key event as handled, so none reaches the view's own key handling.
 */
package app.approval;

import android.view.KeyEvent;
import android.view.View;

public final class KeyConsumeListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        return true;
    }
}
