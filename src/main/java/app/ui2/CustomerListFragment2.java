/*
 * Shows the stored account list in a RecyclerView, or a no-data message when none is stored. The
 * data comes from DashboardHelper under the accountsdata key and is bound through
 * AccountListAdapter once, when the view is created. Tapping the query field shows the cancel icon
 * and collapses the app bar held by HomeCustomerFragment; tapping the cancel icon expands it again
 * and hides the icon.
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
import com.ixdenia.model.CustomerRecord;

import java.util.ArrayList;

public class CustomerListFragment2 extends Fragment {
    public AccountListAdapter adapter;
    /**
     * Starts as an empty list and is replaced by the loaded list only when stored data exists.
     */
    public ArrayList<CustomerRecord> fetchData;
    public ImageView ivCancleSearach;
    public LinearLayout llSearchBar;
    public EditText queryET;
    public RecyclerView rvCustomerList;
    public DashboardHelper storeData;
    public TextView tvNoData;
    public View viewAdd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.customerlistfragment, container, false);
        this.viewAdd = root;
        EditText editText = (EditText) root.findViewById(R.id.queryET);
        this.queryET = editText;
        this.ivCancleSearach = (ImageView) this.viewAdd.findViewById(R.id.search_icon_cross);
        this.tvNoData = (TextView) this.viewAdd.findViewById(R.id.tv_no_data);
        new PrefsStore(getActivity());
        this.fetchData = new ArrayList<>();
        this.storeData = new DashboardHelper(getActivity());
        LinearLayout linearLayout = (LinearLayout) this.viewAdd.findViewById(R.id.search_bar_container);
        this.llSearchBar = linearLayout;
        // The search bar starts hidden, and nothing in this class shows it again.
        linearLayout.setVisibility(View.GONE);
        this.queryET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerListFragment2.this.ivCancleSearach.setVisibility(View.VISIBLE);
                // appBar is read as a static field of HomeCustomerFragment, so that fragment must
                // have set it before the user taps here.
                HomeCustomerFragment.appBar.setExpanded(false);
            }
        });
        this.ivCancleSearach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeCustomerFragment.appBar.setExpanded(true);
                CustomerListFragment2.this.ivCancleSearach.setVisibility(View.GONE);
            }
        });
        this.queryET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                AccountListAdapter listAdapter = CustomerListFragment2.this.adapter;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.viewAdd.findViewById(R.id.rv_home_customer_list);
        this.rvCustomerList = recyclerView;
        // The list is loaded from the store once for each check and again below. An absent or
        // empty list shows only the no-data text and hides the list.
        if (this.storeData.loadModelList("accountsdata") == null || this.storeData.loadModelList("accountsdata").size() <= 0) {
            Log.d("data2", "data");
            this.llSearchBar.setVisibility(View.GONE);
            this.tvNoData.setVisibility(View.VISIBLE);
            this.rvCustomerList.setVisibility(View.GONE);
        } else {
            Log.d("data1", "data");
            this.fetchData = this.storeData.loadModelList("accountsdata");
            this.tvNoData.setVisibility(View.GONE);
            ArrayList<CustomerRecord> arrayList = this.fetchData;
            if (arrayList == null || arrayList.size() <= 0) {
                this.rvCustomerList.setVisibility(View.GONE);
                this.tvNoData.setVisibility(View.GONE);
            } else {
                this.rvCustomerList.setVisibility(View.VISIBLE);
                this.tvNoData.setVisibility(View.GONE);
                // The adapter receives the same list object that fetchData holds.
                this.adapter = new AccountListAdapter(getActivity(), this.fetchData);
                this.rvCustomerList.setAdapter(this.adapter);
                this.adapter.notifyDataSetChanged();
            }
            // Makes the list visible after either inner branch, including the one that hid it.
            this.rvCustomerList.setVisibility(View.VISIBLE);
        }
        return this.viewAdd;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
