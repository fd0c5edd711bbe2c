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
        // An empty query restores the full list by sharing the members reference, not a copy.
        if (charString.isEmpty()) {
            adapter.filteredMembers = adapter.members;
        } else {
            ArrayList<MemberItem> filteredList = new ArrayList<>();
            for (MemberItem member : adapter.members) {
                // The match is a case-insensitive substring on memberId or mobile. For example,
                // the query "98" matches mobile "9876543210".
                if (member.memberId.toLowerCase().contains(charString.toLowerCase())
                        || member.mobile.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(member);
                }
                // Assigned inside the loop, so when members is empty filteredMembers is not
                // replaced and the previous list is returned.
                adapter.filteredMembers = filteredList;
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.filteredMembers;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.filteredMembers = (ArrayList<MemberItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
