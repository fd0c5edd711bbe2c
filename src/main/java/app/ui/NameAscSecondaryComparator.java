/*
 * Orders service records by member name, ascending. The keys compared have their first character
 * upper-cased and, if that is not a letter, raised by 'Z' (90). memberName must be non-null and
 * non-empty, because charAt(0) is read.
 */
package app.ui;

import java.util.Comparator;

import com.ixdenia.model.ServiceRecord;

import app.util.StringUtils;

public final class NameAscSecondaryComparator implements Comparator<ServiceRecord>
{
    @Override
    public int compare(final ServiceRecord ord1, final ServiceRecord ord2) {
        char char1 = Character.toUpperCase(ord1.memberName.charAt(0));
        // Names not starting with a letter are pushed past 'Z'
        if (char1 < 'A' || char1 > 'Z') {
            // Example: '1' (49) becomes 139, which sorts after 'Z' (90); the characters after the
            // first keep their case.
            char1 += 'Z';
        }
        char char2 = Character.toUpperCase(ord2.memberName.charAt(0));
        if (char2 < 'A' || char2 > 'Z') {
            char2 += 'Z';
        }
        final StringBuilder sb = androidx.recyclerview.widget.ListSteps.builderOf(char1);
        final String trim = StringUtils.appendSubstring(ord1.memberName, 1, sb);
        final String string = androidx.recyclerview.widget.ListSteps.builderOf(char2).append(ord2.memberName.substring(1)).toString();
        return trim.compareTo(string);
    }
}
