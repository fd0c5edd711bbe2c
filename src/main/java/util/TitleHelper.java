package util;

import android.widget.TextView;

import common.SessionStore;

/** Shows the stored text of key (e.g. the dashboard menu title the user opened) in the title view. */
public final class TitleHelper {

    private TitleHelper() {
    }

    public static void applyTitle(SessionStore store, String key, TextView titleView) {
        titleView.setText(SessionStore.getText(key));
    }
}
