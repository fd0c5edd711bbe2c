package app.ui;

import java.util.Comparator;
import java.util.HashMap;

import com.ixdenia.model.ServiceRecord;

import app.util.StringUtils;

/**
 * <summary>
 *This class implements Comparator interface to compare name.
 * </summary>
 */
public final class NameAscComparator implements Comparator<Object> {

    /**
     * Sorts either HashMap rows by "name" or ServiceRecord rows by memberName.
     */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof ServiceRecord) {
            return compare((ServiceRecord) o1, (ServiceRecord) o2);
        }
        return compare((HashMap<String, String>) o1, (HashMap<String, String>) o2);
    }

    /**
     * <summary>
     *this method compares two HashMap objects based on the value of the "name" key.
     * </summary>
     */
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

    /**
     * Compares ord2's key against ord1's, so larger keys come first.
     */
    public int compare(final ServiceRecord ord1, final ServiceRecord ord2) {
        char char1 = Character.toUpperCase(ord1.memberName.charAt(0));
        // Names not starting with a letter are pushed past 'Z'
        if (char1 < 'A' || char1 > 'Z') {
            // Adds 90 to the code: '1' (49) becomes 139, after 'Z' (90). The sum is narrowed back
            // to char, so codes above 65445 wrap to small values. An empty memberName throws at
            // charAt(0).
            char1 += 'Z';
        }
        final StringBuilder sb = androidx.recyclerview.widget.ListSteps.builderOf(char1);
        final String trim = StringUtils.appendSubstring(ord1.memberName, 1, sb);
        char char2 = Character.toUpperCase(ord2.memberName.charAt(0));
        if (char2 < 'A' || char2 > 'Z') {
            char2 += 'Z';
        }
        final String string = androidx.recyclerview.widget.ListSteps.builderOf(char2).append(ord2.memberName.substring(1)).toString();
        return string.compareTo(trim);
    }
}
