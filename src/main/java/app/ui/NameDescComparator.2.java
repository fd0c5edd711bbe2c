package app.ui;

import java.util.Comparator;

import com.ixdenia.model.ServiceRecord;

import app.util.StringUtils;

/**
 * Compares ord1's key against ord2's, so smaller keys come first, the reverse of
 * NameDescWithRefreshComparator.
 */
public final class NameDescComparator implements Comparator<ServiceRecord>
{
    public NameDescComparator(final SortToggleListener listener) {
        this.listener = listener;
    }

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
        final StringBuilder sb = androidx.recyclerview.widget.b_2.e(char1);
        final String string = StringUtils.appendSubstring(ord1.memberName, 1, sb);
        final StringBuilder sb2 = androidx.recyclerview.widget.b_2.e(char2);
        final String string3 = StringUtils.appendSubstring(ord2.memberName, 1, sb2);
        // Refreshes the list on every comparison, not once after the sort. With fewer than two
        // records, no refresh happens.
        this.listener.outer.adapter.notifyDataSetChanged();
        this.listener.outer.recyclerView.k0(0);
        return string.compareTo(string3);
    }

    public final SortToggleListener listener;
}
