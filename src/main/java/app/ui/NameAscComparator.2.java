package app.ui;

import java.util.Comparator;

import com.ixdenia.model.ServiceRecord;

import app.util.StringUtils;

/**
 * Compares ord2's key against ord1's, so larger keys come first.
 */
public final class NameAscComparator implements Comparator<ServiceRecord>
{
    @Override
    public int compare(final ServiceRecord ord1, final ServiceRecord ord2) {
        char char1 = Character.toUpperCase(ord1.memberName.charAt(0));
        // Names not starting with a letter are pushed past 'Z'
        if (char1 < 'A' || char1 > 'Z') {
            // Adds 90 to the code: '1' (49) becomes 139, after 'Z' (90). The sum is narrowed back
            // to char, so codes above 65445 wrap to small values. An empty memberName throws at
            // charAt(0).
            char1 += 'Z';
        }
        final StringBuilder sb = androidx.recyclerview.widget.b_2.e(char1);
        final String trim = StringUtils.appendSubstring(ord1.memberName, 1, sb);
        char char2 = Character.toUpperCase(ord2.memberName.charAt(0));
        if (char2 < 'A' || char2 > 'Z') {
            char2 += 'Z';
        }
        final String string = androidx.recyclerview.widget.b_2.e(char2).append(ord2.memberName.substring(1)).toString();
        return string.compareTo(trim);
    }
}
