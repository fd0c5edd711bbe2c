package app.ui;

import java.util.Comparator;
import java.util.HashMap;

/**
 * <summary>
 * Compares two rows by name (reverse order); names not starting with a letter sort after letters.
 * </summary>
 */
public final class NameDescComparator implements Comparator<HashMap<String, String>> {

    @Override
    public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
        // "name" must be present and non-empty, or charAt(0) throws. Only the first character is
        // case-folded, so "Abc" sorts after "aBC" because 'B' < 'b'.
        char c1 = Character.toUpperCase(rp.get("name").charAt(0));
        if (!(c1 >= 'A' && c1 <= 'Z')) {
            c1 = (char) (c1 + 90);
        }
        char c2 = Character.toUpperCase(rp1.get("name").charAt(0));
        if (!(c2 >= 'A' && c2 <= 'Z')) {
            c2 = (char) (c2 + 90);
        }
            String leftStr = new StringBuilder().append(c1).append(rp.get("name").substring(1)).toString();
            String rightStr = new StringBuilder().append(c2).append(rp1.get("name").substring(1)).toString();
            // Arguments are swapped for reverse order: "Zoe" sorts before "Adam".
            return rightStr.compareTo(leftStr);
        }

}
