package util;

import android.widget.TextView;

/**
 * Sets a view's text and starts the next label (app.util.DateUtils.setTextAndStartBuilder under
 * the name these adapters use).
 */
public final class TextHelpers {

    private TextHelpers() {
    }

    public static StringBuilder setTextThenStart(TextView view, String text, String prefix) {
        return app.util.DateUtils.setTextAndStartBuilder(view, text, prefix);
    }
}
