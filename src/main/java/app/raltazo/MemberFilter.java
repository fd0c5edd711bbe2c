package app.raltazo;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters the members list by memberId or mobile against a search query.
 */
public final class MemberFilter extends Filter {

    public final MemberAdapter adapter;

    public MemberFilter(MemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        FilterResults filterResults = new FilterResults();
        // An empty query restores the full list by sharing the members reference, not a copy.
        if (charString.isEmpty()) {
            filterResults.values = adapter.members;
        } else {
            ArrayList<MemberItem> filteredList = new ArrayList<>();
            for (MemberItem member : adapter.members) {
                // The match is a case-insensitive substring on memberId or mobile. For example,
                // the query "98" matches mobile "9876543210".
                if (member.memberId.toLowerCase().contains(charString.toLowerCase())
                        || member.mobile.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(member);
                }
            }
            // Assigned after the loop, so when members is empty an empty list is returned.
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredMembers = (ArrayList<MemberItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
