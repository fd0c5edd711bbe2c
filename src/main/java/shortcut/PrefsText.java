package shortcut;

import app.prefs.PrefsStore;

/** Short reads of saved text: compare it, or append it with a suffix. */
public final class PrefsText {

    private PrefsText() {
    }

    public static boolean matches(PrefsStore prefs, String key, String value) {
        return PrefsStore.getText(key).equals(value);
    }

    public static void appendWithSuffix(PrefsStore prefs, String key, StringBuilder builder, String suffix) {
        builder.append(PrefsStore.getText(key));
        builder.append(suffix);
    }
}
