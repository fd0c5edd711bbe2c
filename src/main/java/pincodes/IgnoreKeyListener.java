package pincodes;

import android.view.KeyEvent;
import android.view.View;

// Consume all key events to ignore keyboard
public final class IgnoreKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning true ends dispatch for every key, so no key reaches the view's own handling.
        return true;
    }
}
