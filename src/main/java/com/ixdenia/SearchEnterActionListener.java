/*
 * Logs when Enter, Next or Done is used in a text field, and never consumes the action.
 */
package com.ixdenia;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEnterActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the key code is read only when an event
        // exists.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE) {
            Log.i("SearchProvider", "Enter pressed");
        }
        // Returning false leaves the action to the default handling.
        return false;
    }
}
