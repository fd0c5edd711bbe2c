/*
 * Orders rows by userid text in reverse, with non-letter first characters shifted past Z.
 */
package app.ui;

import java.util.Comparator;
import java.util.HashMap;

/**
 * <summary>
 * Compares two rows by user ID (reverse order).
 * </summary>
 */
public final class UserIdDescComparator implements Comparator<HashMap<String, String>> {

    @Override
    public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
        char c1 = Character.toUpperCase(rp.get("userid").charAt(0));
        if (!(c1 >= 'A' && c1 <= 'Z')) {
            c1 = (char) (c1 + 90);
        }
        char c2 = Character.toUpperCase(rp1.get("userid").charAt(0));
        if (!(c2 >= 'A' && c2 <= 'Z')) {
            c2 = (char) (c2 + 90);
        }
            String leftStr = new StringBuilder().append(c1).append(rp.get("userid").substring(1)).toString();
            String rightStr = new StringBuilder().append(c2).append(rp1.get("userid").substring(1)).toString();
            // Right compared to left reverses the order, so shifted non-letter ids come first.
            return rightStr.compareTo(leftStr);
        }
}
