/*
 * Narrows MappingRetailerAdapter's shown rows. performFiltering builds the matching list from the
 * adapter's full itemsCopy, and publishResults swaps it into items and refreshes the list. Every
 * search starts from itemsCopy, so both narrowing and widening a query work without keeping
 * earlier results.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filters MappingRetailerAdapter rows by a case-insensitive substring match on userid, mobile, name or
 * shop_name.
 */
public final class SearchFilter extends Filter {
    public final MappingRetailerAdapter owner;

    public SearchFilter(MappingRetailerAdapter adapter) {
        super();
        owner = adapter;
    }

    /**
     * Perform filtering filter. filter results.
     *
     * @param constraint the constraint
     * @return filters results
     */
    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        Object filteredValues;
        // An empty query returns itemsCopy itself rather than a new list, so items and itemsCopy
        // then refer to the same list.
        if (charString.isEmpty()) {
            filteredValues = owner.itemsCopy;
        } else {
            ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
            for (HashMap<String, String> userInfo : owner.itemsCopy) {
                // The checks stop at the first match, so "9876" matching userid never reads
                // mobile, name or shop_name. A row missing a key that the checks reach throws a
                // NullPointerException here.
                if (userInfo.get("userid").toLowerCase().contains(constraint.toString().toLowerCase())
                        || userInfo.get("mobile").toLowerCase().contains(constraint.toString().toLowerCase())
                        || userInfo.get("name").toLowerCase().contains(constraint.toString().toLowerCase())
                        || userInfo.get("shop_name").toLowerCase().contains(constraint.toString().toLowerCase())) {

                    filteredList.add(userInfo);
                }
            }
            filteredValues = filteredList;

        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredValues;
        return filterResults;
    }

    /**
     * Publish results.
     *
     * @param constraint the constraint
     * @param results    filters results
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Replacing items and calling notifyDataSetChanged redraws every row; itemsCopy is left
        // untouched as the source for the next search.
        owner.items = (ArrayList<HashMap<String, String>>) results.values;
        owner.notifyDataSetChanged();

    }
}
