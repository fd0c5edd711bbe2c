package app.crop;

import app.api.RefreshCallback;

/**
 * Refresh handler with no effect, passed to the success dialog where nothing should follow its OK.
 */
public final class DialogCallback implements RefreshCallback {
    @Override
    public final void onRefresh() {
    }

    /**
     * ASCII lower-casing of a name, the form the named tables are keyed by.
     */
    public static String normalize(String name) {
        char[] chars = name.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++) {
            char c = chars[i];
            if ('A' <= c && 'Z' >= c) {
                chars[i] = (char) ((c - 'A') + 'a');
                changed = true;
            }
        }
        return changed ? new String(chars) : name;
    }
}
