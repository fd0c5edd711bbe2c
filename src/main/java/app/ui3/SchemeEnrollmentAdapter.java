package app.ui3;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.schemes.SchemeEnrollmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for displaying enrollment details for a selected scheme in a RecyclerView.
 *
 * <p>This adapter binds key-value pairs stored in a {@link HashMap} to views
 * within the RecyclerView for presentation to users. Keys are shown in reverse order.</p>
 */
public final class SchemeEnrollmentAdapter extends RecyclerView.Adapter<SchemeEnrollmentAdapter.SchemeEnrollmentViewHolder> {

    public HashMap<String, String> data = new HashMap<>();
    public final String[] keys;

    //constructor, call on creating services RecyclerViewAdapter pass in the arraylist of transactions
    //data values were passed as hashmap
    public SchemeEnrollmentAdapter(SchemeEnrollmentActivity activity, HashMap<String, String> data) {
        this.data = data;
        // The key snapshot is fixed here. getItemCount reads data.size(), so entries added later
        // push positions past the array. The resulting exception is caught in onBindViewHolder.
        keys = data.keySet().toArray(new String[data.size()]);

        ArrayList<String> index = new ArrayList<>();

        // Reverses the keys in place, as the list is backed by the array
        List list = Arrays.asList(keys);
        // Arrays.asList is backed by keys, so this reorders keys itself. toArray(keys) then
        // returns that same array, giving the reverse of HashMap iteration order, not of insertion
        // order.
        Collections.reverse(list);
        String[] reversed = (String[]) list.toArray(keys);
        // Printing the reverse elements
        System.out.print("Reverse Array : " + Arrays.toString(reversed));
    }

    //inflate an item view and return a new view holder
    @NonNull
    @Override
    public SchemeEnrollmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.confirm_recharge_popup_list_item, parent, false);
        return new SchemeEnrollmentViewHolder(view);

    }

    //bind data from data source to ViewHolder's views
    @Override
    public void onBindViewHolder(@NonNull SchemeEnrollmentViewHolder holder, int position) {
        // A failed bind only prints the exception, so a recycled row keeps its earlier text.
        try {
            String key = keys[position];

            String amount = data.get(key);
            holder.keyView.setText(Html.fromHtml(key));
            holder.valueView.setText(Html.fromHtml(amount));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //return the size of your data set
    @Override
    public int getItemCount() {
        return data.size();
    }

    //Provide reference to the views for each data item
    //Complex data items may need more than one view per item and
    //we provide access to all the views for a data item in a view holder
    public final class SchemeEnrollmentViewHolder extends RecyclerView.ViewHolder {

        public final FontTextView keyView;
        public final FontTextView valueView;
        public final View itemView;

        public SchemeEnrollmentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            keyView = itemView.findViewById(R.id.key);
            valueView = itemView.findViewById(R.id.value);
        }


    }

}
