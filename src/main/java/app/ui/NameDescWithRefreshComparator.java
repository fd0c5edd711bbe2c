/*
 * Orders service records by member name, descending, using the same first-character keys as the
 * ascending comparator. On every comparison it also redraws the fragment's adapter and scrolls the
 * fragment's list to the top.
 */
package app.ui;

import java.util.Comparator;

import com.ixdenia.model.ServiceRecord;

import app.util.StringUtils;

public final class NameDescWithRefreshComparator implements Comparator<ServiceRecord>
{
    @Override
    public int compare(final ServiceRecord ord1, final ServiceRecord ord2) {
        char char1 = Character.toUpperCase(ord1.memberName.charAt(0));
        // Names not starting with a letter are pushed past 'Z'
        if (char1 < 'A' || char1 > 'Z') {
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
        // These two calls run inside each compare call, so sorting n records triggers them many
        // times rather than once after the sort finishes.
        this.listener.outer.adapter.notifyDataSetChanged();
        this.listener.outer.recyclerView.scrollToPosition(0);
        // Comparing the second key against the first reverses the natural order, which gives
        // descending names.
        return string3.compareTo(string);
    }

    public NameDescWithRefreshComparator(final SortToggleListener listener) {
        this.listener = listener;
    }

    public final SortToggleListener listener;
}
