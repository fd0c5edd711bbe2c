/*
 * Shows the cached customer list in a RecyclerView with a live search filter. onCreateView
 * inflates the layout and loads the list stored under "customerlist" through DashboardHelper. It
 * then either attaches a CustomerListAdapter and shows the search bar, or hides both and shows "No
 * Customer Found...". Typing forwards the text to the adapter's filter. Tapping the search
 * container collapses the app bar held statically by HomeCustomerFragment, and the clear icon
 * expands it again.
 */
package app.ui2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerListFragment extends Fragment {
    public EditText searchInput;
    public DashboardHelper dbHelper;
    public CustomerListAdapter customerListAdapter;
    /**
     * Starts empty and is then replaced by the stored list, and the adapter is built on that same
     * list object.
     */
    public ArrayList<HashMap<String, String>> customerList;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public LinearLayout searchBarContainer;
    public ImageView searchClearIcon;
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.customerlistfragment, container, false);

        searchInput = view.findViewById(R.id.queryET);
        searchClearIcon = view.findViewById(R.id.search_icon_cross);
        emptyText = view.findViewById(R.id.tv_no_data);

        // The PrefsStore instance is not kept. Only its constructor runs here.
        new PrefsStore(getActivity());

        customerList = new ArrayList<>();
        dbHelper = new DashboardHelper(getActivity());
        searchBarContainer = view.findViewById(R.id.search_bar_container);
        LinearLayout ll_main = view.findViewById(R.id.edit_text_search_container);

        // This handler and the clear icon's handler both dereference HomeCustomerFragment.appBar,
        // so that static field must be assigned before the user taps either one.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchClearIcon.setVisibility(View.VISIBLE);

                HomeCustomerFragment.appBar.setExpanded(false);

            }
        });
        searchClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeCustomerFragment.appBar.setExpanded(true);
                searchClearIcon.setVisibility(View.GONE);

            }
        });
        // customerListAdapter stays null when no customers were loaded, and the null check lets
        // typing do nothing in that case instead of failing.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (customerListAdapter != null) {
                    customerListAdapter.getFilter().filter(s);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        recyclerView = view.findViewById(R.id.rv_home_customer_list);

        dbHelper.getClass();
        // The list counts as present only when loadMapList returns non-null and
        // ListSteps.storedListSize reports more than zero for the same "customerlist" key.
        // Otherwise the search bar and the list are hidden.
        if (DashboardHelper.loadMapList("customerlist") != null&& androidx.recyclerview.widget.ListSteps.storedListSize(dbHelper, "customerlist") > 0) {
            Log.d("data1","data");
            dbHelper.getClass();
                customerList = DashboardHelper.loadMapList("customerlist");
            searchBarContainer.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // The list is loaded again just above, so this check guards the value that is actually
            // handed to the adapter.
            if (customerList != null && customerList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                customerListAdapter = new CustomerListAdapter(getActivity(), customerList);
                recyclerView.setAdapter(customerListAdapter);
                customerListAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            // This line runs after both inner branches, so once the outer check passes, the
            // RecyclerView ends up visible.
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            Log.d("data2","data");
            searchBarContainer.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyText.setText("No Customer Found...");
        }

        return view;
    }
}
