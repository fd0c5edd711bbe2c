package pincodes;

import android.view.KeyEvent;
import android.view.View;

// Key listener that blocks all key input
public final class KeyBlockListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // True stops every key before the view handles it. keyCode and event are never inspected.
        return true; // Consume all key events
    }
}
