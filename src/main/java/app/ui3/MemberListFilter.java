/*
 * Filters a SalesReportAdapter's rows by the text the user types. performFiltering keeps the rows
 * from allRows whose "userid", "name" or "mobile" field contains that text, ignoring case.
 * publishResults then puts the resulting list into the adapter's rows and refreshes the list.
 */
package app.ui3;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class MemberListFilter extends Filter {
   public final SalesReportAdapter adapter;

   @Override
   public final FilterResults performFiltering(CharSequence constraint) {
      String sequence = constraint.toString();
      Filter.FilterResults filterResults = new Filter.FilterResults();
      SalesReportAdapter adapter = this.adapter;
      // Empty text returns allRows itself, so clearing the search restores the full list.
      if (sequence.isEmpty()) {
         filterResults.values = adapter.allRows;
      } else {
         ArrayList<LinkedHashMap<String, String>> arrayList = new ArrayList<>();
         for (LinkedHashMap<String, String> linkedHashMap : adapter.allRows) {
            // All three fields must be present in every row, because a missing key gives null and
            // toLowerCase then throws. For example, the text "98" matches a row whose mobile is
            // "9876543210".
            if (linkedHashMap.get("userid").toLowerCase().contains(sequence.toLowerCase()) || linkedHashMap.get("name").toLowerCase().contains(sequence.toLowerCase()) || linkedHashMap.get("mobile").toLowerCase().contains(sequence.toLowerCase())) {
               arrayList.add(linkedHashMap);
            }
         }
         filterResults.values = arrayList;
      }
      return filterResults;
   }

   public MemberListFilter(SalesReportAdapter salesReportAdapter) {
     super();
     this.adapter = salesReportAdapter;
   }

   /**
    * performFiltering runs on a worker thread; this runs on the main thread and sets rows before
    * refreshing.
    */
   @Override
   public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
      ArrayList values = (ArrayList)results.values;
      SalesReportAdapter adapter = this.adapter;
      adapter.rows = values;
      adapter.notifyDataSetChanged();
   }
}
