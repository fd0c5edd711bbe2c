/*
 * Filters MemberBalanceAdapter's allMembers into visibleMembers by a case-insensitive substring
 * search over pan, aadhaar, phone and dob, then refreshes the adapter. Filtering runs on Filter's
 * worker thread and publishing on the UI thread.
 */
package app.ui3;

import android.widget.Filter;

import com.ixdenia.model.IdentityInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecordFilter extends Filter {
    public final MemberBalanceAdapter owner;

    public RecordFilter(MemberBalanceAdapter memberBalanceAdapter) {
        this.owner = memberBalanceAdapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        Object result;
        if (charString.isEmpty()) {
            // An empty query publishes allMembers itself, so both fields then point to the same
            // list.
            result = this.owner.allMembers;
        } else {
            ArrayList filteredList = new ArrayList();
            Iterator it = this.owner.allMembers.iterator();
            while (it.hasNext()) {
                IdentityInfo identityInfo = (IdentityInfo) it.next();
                // A member is added at most once, because dob is only checked when the first three
                // fields fail; a null field that gets checked throws. The query 1990 matches a dob
                // of 12-05-1990.
                if (identityInfo.pan.toLowerCase().contains(charString.toLowerCase()) || identityInfo.aadhaar.toLowerCase().contains(charString.toLowerCase()) || identityInfo.phone.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(identityInfo);
                } else {
                    if (identityInfo.dob.toLowerCase().contains(charString.toLowerCase())) {
                        filteredList.add(identityInfo);
                    }
                }
            }
            result = filteredList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.owner.visibleMembers = (ArrayList) filterResults.values;
        this.owner.notifyDataSetChanged();
    }
}
