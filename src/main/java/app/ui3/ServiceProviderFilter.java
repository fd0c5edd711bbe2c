/*
 * Filters a ProviderListAdapter's providers by a case-insensitive substring of the
 * service-provider name. It publishes the matches into the adapter's displayItems and rebinds.
 */
package app.ui3;

import android.widget.Filter;

import com.ixdenia.items.SericeProviderItem;

import java.util.ArrayList;

public final class ServiceProviderFilter extends Filter {
   public final ProviderListAdapter adapter;

   public ServiceProviderFilter(ProviderListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final FilterResults performFiltering(CharSequence charSequence) {

      // The constraint must not be null. An empty string publishes allItems itself; otherwise
      // "air" matches both "Airtel" and "Bharti Airtel", because contains checks every position.
      String charString = charSequence.toString();
      FilterResults filterResults = new FilterResults();

      if (charString.isEmpty()) {

         filterResults.values = adapter.allItems;
      } else {

         ArrayList<SericeProviderItem> filteredList = new ArrayList<>();

         for (SericeProviderItem names : adapter.allItems) {

            if (names.getService_provider().toLowerCase().contains(charString.toLowerCase())) {

               filteredList.add(names);
            }
         }
         filterResults.values = filteredList;
      }

      return filterResults;
   }

   @Override
   public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
      adapter.displayItems = (ArrayList<SericeProviderItem>) filterResults.values;
      adapter.notifyDataSetChanged();
   }
}
