package shortcut;

import android.widget.TextView;

import app.prefs.PrefsStore;

/** Shows a saved value in a view. */
public final class ViewText {

    private ViewText() {
    }

    public static void showValue(PrefsStore prefs, String key, TextView view) {
        view.setText(PrefsStore.getText(key));
    }
}
