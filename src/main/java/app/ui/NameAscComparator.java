package app.ui;

import java.util.Comparator;
import java.util.HashMap;

/**
 * <summary>
 *This class implements Comparator interface to compare name.
 * </summary>
 */
public final class NameAscComparator implements Comparator<HashMap<String, String>> {

    /**
     * <summary>
     *this method compares two HashMap objects based on the value of the "name" key.
     * </summary>
     */
    @Override
    public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
        // "name" must be present and non-empty. A first character outside A–Z gains 90, so '3'
        // (51) becomes 141 and sorts after 'Z' (90).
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
            // Only the first character is case-folded: "ann" compares as "Ann", before "Bob".
            return leftStr.compareTo(rightStr);
        }

}
