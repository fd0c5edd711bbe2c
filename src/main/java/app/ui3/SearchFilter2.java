/*
 * Search filter for MemberDetailsAdapter. Android's Filter runs performFiltering on a worker
 * thread and publishResults on the UI thread. performFiltering keeps the entries whose title,
 * subtitle, code or extra contains the query, ignoring case. publishResults then replaces
 * owner.members with that result and refreshes the adapter.
 */
package app.ui3;

public final class SearchFilter2 extends android.widget.Filter {

    public final app.ui3.MemberDetailsAdapter owner;

    @Override
    public final void publishResults(CharSequence charSequence, android.widget.Filter.FilterResults filterResults) {
        app.ui3.MemberDetailsAdapter memberDetailsAdapter = this.owner;
        // Replaces members with whatever performFiltering returned; for an empty query that is the
        // memberItems list object itself.
        memberDetailsAdapter.members = (java.util.ArrayList) filterResults.values;
        memberDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public final android.widget.Filter.FilterResults performFiltering(CharSequence charSequence) {
        // The query is used as typed and not trimmed, so leading or trailing spaces must also
        // match.
        String trim = charSequence.toString();
        android.widget.Filter.FilterResults filterResults = new android.widget.Filter.FilterResults();
        if (trim.isEmpty()) {
            app.ui3.MemberDetailsAdapter memberDetailsAdapter = this.owner;
            // An empty query returns the full source list unfiltered, and it is not copied.
            filterResults.values = memberDetailsAdapter.memberItems;
        } else {
            java.util.ArrayList<com.ixdenia.model.ContactEntry> arrayList = new java.util.ArrayList();
            for (com.ixdenia.model.ContactEntry memberListItem : this.owner.memberItems) {
                // Any one field containing the query is enough. Example: the query "ra01" keeps an
                // entry whose code is "RA01" even if its other fields do not match.
                if (memberListItem.title.toLowerCase().contains(trim.toLowerCase()) || memberListItem.subtitle.toLowerCase().contains(trim.toLowerCase()) || memberListItem.code.toLowerCase().contains(trim.toLowerCase()) || memberListItem.extra.toLowerCase().contains(trim.toLowerCase()) || memberListItem.title.toLowerCase().contains(trim.toLowerCase())) {
                    arrayList.add(memberListItem);
                }
            }
            filterResults.values = arrayList;
        }
        return filterResults;
    }

    public SearchFilter2(app.ui3.MemberDetailsAdapter memberDetailsAdapter) {
        this.owner = memberDetailsAdapter;
    }
}
