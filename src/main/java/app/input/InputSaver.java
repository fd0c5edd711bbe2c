package app.input;

import android.widget.TextView;

import app.prefs.PrefsStore;

/**
 * Keeps what an input shows under a preference key, so a form can be refilled after the image
 * picker returns.
 */
public final class InputSaver {

    private InputSaver() {
    }

    public static void saveInput(TextView view, PrefsStore store, String key) {
        store.putText(key, view.getText().toString());
    }
}
