/*
 * Orders rows by name with non-letter first characters placed after letters, accepting either
 * report maps or ServiceRecord objects; the map path returns reversed order.
 */
package app.ui;

import java.util.Comparator;
import java.util.HashMap;

import com.ixdenia.model.ServiceRecord;

import app.util.StringUtils;

/**
 * <summary>
 * Compares two rows by name (reverse order); names not starting with a letter sort after letters.
 * </summary>
 */
public final class NameDescComparator implements Comparator<Object> {

    /**
     * Leaves listener null; the map path never reads it.
     */
    public NameDescComparator() {
        this.listener = null;
    }

    /**
     * The listener is needed by the ServiceRecord path, which refreshes a list through it.
     */
    public NameDescComparator(final SortToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Sorts either HashMap rows by "name" or ServiceRecord rows by memberName.
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Dispatch looks only at the first argument; both are cast to that type.
        if (o1 instanceof ServiceRecord) {
            return compare((ServiceRecord) o1, (ServiceRecord) o2);
        }
        return compare((HashMap<String, String>) o1, (HashMap<String, String>) o2);
    }

    public int compare(HashMap<String, String> rp, HashMap<String, String> rp1) {
        char c1 = Character.toUpperCase(rp.get("name").charAt(0));
        if (!(c1 >= 'A' && c1 <= 'Z')) {
            // Non-letters shift by 90, so 5 (code 53) becomes 143, after Z.
            c1 = (char) (c1 + 90);
        }
        char c2 = Character.toUpperCase(rp1.get("name").charAt(0));
        if (!(c2 >= 'A' && c2 <= 'Z')) {
            c2 = (char) (c2 + 90);
        }
            String leftStr = new StringBuilder().append(c1).append(rp.get("name").substring(1)).toString();
            String rightStr = new StringBuilder().append(c2).append(rp1.get("name").substring(1)).toString();
            // Right compared to left gives reverse order.
            return rightStr.compareTo(leftStr);
        }

    public int compare(final ServiceRecord ord1, final ServiceRecord ord2) {
        char char1 = Character.toUpperCase(ord1.memberName.charAt(0));
        // Names not starting with a letter are pushed past 'Z'
        if (char1 < 'A' || char1 > 'Z') {
            // Adding Z adds 90, the same shift as the map path.
            char1 += 'Z';
        }
        char char2 = Character.toUpperCase(ord2.memberName.charAt(0));
        if (char2 < 'A' || char2 > 'Z') {
            char2 += 'Z';
        }
        final StringBuilder sb = androidx.recyclerview.widget.ListSteps.builderOf(char1);
        final String string = StringUtils.appendSubstring(ord1.memberName, 1, sb);
        final StringBuilder sb2 = androidx.recyclerview.widget.ListSteps.builderOf(char2);
        final String string3 = StringUtils.appendSubstring(ord2.memberName, 1, sb2);
        // Each comparison refreshes the listener's adapter and scrolls to the top.
        this.listener.outer.adapter.notifyDataSetChanged();
        this.listener.outer.recyclerView.scrollToPosition(0);
        // First compared to second.
        return string.compareTo(string3);
    }

    public final SortToggleListener listener;
}
