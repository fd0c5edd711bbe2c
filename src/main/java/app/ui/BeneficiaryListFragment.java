/*
 * Builds the list of entries that belong to one chosen item and adds a search box over it.
 * onCreateView reads an index from the arguments and takes the entry at that index in the static
 * allBeneficiaries list. It copies each entry of MarginEditOption.selectedItems whose title
 * matches that entry's title into a new list, taking image, icon and status from the same position
 * of the first list in MarginEditOption.itemGroups, and gives the result to a MarginAdapter.
 * RemittanceCallback writes payment details back into that first group, and the next rebuild reads
 * them from there. In the options menu, a SearchView runs a new ListFilter over the adapter
 * whenever the query changes or is submitted.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.RechargeCallback;
import app.ui3.ListFilter;
import app.ui3.MarginAdapter;

import com.ixdenia.MarginEditOption;
import com.ixdenia.R;
import com.ixdenia.model.ProfileDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The two lists are static, so every instance of this fragment and any other code share them.
 */
public class BeneficiaryListFragment extends Fragment {
    public RecyclerView recyclerView;
    public SearchView searchView;
    public MarginAdapter adapter;
    public SearchView.OnQueryTextListener queryTextListener;
    /**
     * Not filled here; it must already hold an entry at selectedIndex whenever selectedItems is
     * non-empty, or get(selectedIndex) throws.
     */
    public static ArrayList<ProfileDetails> allBeneficiaries;
    /**
     * Replaced with a new empty list on every onCreateView call, so earlier contents are dropped
     * before matching starts.
     */
    public static ArrayList<ProfileDetails> displayedBeneficiaries;
    /**
     * Stays 0 when the fragment has no arguments, which selects the first entry of
     * allBeneficiaries.
     */
    public int selectedIndex;

    @SuppressLint("RestrictedApi")
    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.services, container, false);
        recyclerView = view.findViewById(R.ViewIds.recycleView);
        // Turns off nested scrolling, so the RecyclerView does not pass nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        displayedBeneficiaries = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("name");
            String subtitle = bundle.getString("age");
            // Bundle.getInt returns 0 when the key is absent.
            selectedIndex = bundle.getInt("ïvalue");
        }

        ArrayList<ArrayList<ProfileDetails>> items = new ArrayList<>();
        // When selectedItems is null or empty, no adapter is created. adapter then stays null and
        // both search handlers do nothing.
        if (MarginEditOption.selectedItems != null && MarginEditOption.selectedItems.size() > 0) {
            for (int i = 0; i < MarginEditOption.selectedItems.size(); i++) {
                // Matching ignores case. For example, a chosen title "Remittance" picks up
                // selected items titled "REMITTANCE".
                if (allBeneficiaries.get(selectedIndex).title.equalsIgnoreCase(MarginEditOption.selectedItems.get(i).title)) {
                    ProfileDetails profileDetailsal = new ProfileDetails();
                    profileDetailsal.label = MarginEditOption.selectedItems.get(i).label;
                    profileDetailsal.state = MarginEditOption.selectedItems.get(i).state;
                    profileDetailsal.hint = MarginEditOption.selectedItems.get(i).hint;
                    profileDetailsal.extra = MarginEditOption.selectedItems.get(i).extra;
                    profileDetailsal.category = MarginEditOption.selectedItems.get(i).category;
                    profileDetailsal.description = MarginEditOption.selectedItems.get(i).description;
                    profileDetailsal.title = MarginEditOption.selectedItems.get(i).title;
                    profileDetailsal.note = MarginEditOption.selectedItems.get(i).note;
                    // currentValue starts as a copy of note, not of a separate field.
                    profileDetailsal.currentValue = MarginEditOption.selectedItems.get(i).note;
                    profileDetailsal.subtitle = MarginEditOption.selectedItems.get(i).subtitle;
                    profileDetailsal.code = MarginEditOption.selectedItems.get(i).code;
                    // This test is case-sensitive, so type is copied only for the exact title
                    // "REMITTANCE" and keeps its default for every other title.
                    if (MarginEditOption.selectedItems.get(i).title.equals("REMITTANCE"))
                        profileDetailsal.type = MarginEditOption.selectedItems.get(i).type;
                    if (MarginEditOption.itemGroups != null && MarginEditOption.itemGroups.size() > 0) {
                        // The group entry at the same index i as the selected item is used, so
                        // itemGroups.get(0) must be at least as long as selectedItems and kept in
                        // the same order. Its image, icon and status are copied only when title
                        // and subtitle both agree and imageUrl is non-empty; otherwise all three
                        // become empty strings. If itemGroups is null or empty, none of the three
                        // is set.
                        if (MarginEditOption.itemGroups.get(0).get(i).title.equals(MarginEditOption.selectedItems.get(i).title) && MarginEditOption.itemGroups.get(0).get(i).subtitle.equals(MarginEditOption.selectedItems.get(i).subtitle) && MarginEditOption.itemGroups.get(0).get(i).imageUrl != null && MarginEditOption.itemGroups.get(0).get(i).imageUrl.length() > 0) {
                            profileDetailsal.imageUrl = MarginEditOption.itemGroups.get(0).get(i).imageUrl;
                            profileDetailsal.iconUrl = MarginEditOption.itemGroups.get(0).get(i).iconUrl;
                            profileDetailsal.status = MarginEditOption.itemGroups.get(0).get(i).status;
                        } else {
                            profileDetailsal.imageUrl = "";
                            profileDetailsal.iconUrl = "";
                            profileDetailsal.status = "";
                        }
                    }
                    displayedBeneficiaries.add(profileDetailsal);
                }
            }
            // Payment results flow back through the RemittanceCallback passed here.
            adapter = new MarginAdapter(getActivity(), displayedBeneficiaries, new RemittanceCallback());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The cache holds one view per row, so built rows are kept rather than rebound while
            // scrolling.
            recyclerView.setItemViewCacheSize(displayedBeneficiaries.size());
        }

        return view;
    }

    /**
     * Of the five callbacks, only onPaymentStarted acts.
     */
    public final class RemittanceCallback implements RechargeCallback {

        @Override
        public void onSubmitted(int txnId, String amount, String operatorName) {

        }

        @Override
        public void onRechargeResult(int txnId, String message) {
        }

        @Override
        public void onOrderCreated(int paymentType, String customerRefNum, String customerName, String txnAmount, String txnNo, List<Map> splitItems) {
        }

        @Override
        public void onPageLoaded(int pageId) {

        }

        @Override
        public void onPaymentStarted(int txnId, String beneficiaryName, String schemeName, String schemeAccountNumber, String prepaidBalance) {

            // Every selected item whose title equals schemeName and whose subtitle equals
            // schemeAccountNumber marks the group entry at its index as "Done". beneficiaryName
            // goes into imageUrl, and prepaidBalance goes into type for "REMITTANCE" or into
            // iconUrl for any other title. onCreateView copies these fields back because imageUrl
            // is then non-empty. itemGroups must be non-null with a first list at least this long.
            if (MarginEditOption.selectedItems != null && MarginEditOption.selectedItems.size() > 0) {
                for (int i = 0; i < MarginEditOption.selectedItems.size(); i++) {
                    if (schemeName.equals(MarginEditOption.selectedItems.get(i).title) && schemeAccountNumber.equals(MarginEditOption.selectedItems.get(i).subtitle)) {
                        MarginEditOption.itemGroups.get(0).get(i).imageUrl = beneficiaryName;
                        if (MarginEditOption.selectedItems.get(i).title.equals("REMITTANCE"))
                            MarginEditOption.itemGroups.get(0).get(i).type = prepaidBalance;
                        else
                            MarginEditOption.itemGroups.get(0).get(i).iconUrl = prepaidBalance;
                        MarginEditOption.itemGroups.get(0).get(i).status = "Done";
                    }
                }
            }
        }
    }

    // Walks the search view and styles its text views.
    @SuppressLint("WrongConstant")
    public final void styleSearchHint(View view) {
        // The search is depth-first: a TextView ends the descent on its branch, and a null view is
        // ignored.
        if (view != null) {
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setTextColor(0xFFFFFFFF);
                // This hint replaces the query hint set earlier in onCreateOptionsMenu, because
                // the styling runs afterwards.
                text.setHint("Search Beneficiary");

                return;
            }

            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = group.getChildAt(i);
                    styleSearchHint(child);
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.searchmenu, menu);
        MenuItem action_search = menu.findItem(R.ViewIds.action_search);
        // The activity must be attached, because getActivity() is dereferenced here and below.
        SearchManager searchManager = (SearchManager) getActivity()
                .getSystemService(Context.SEARCH_SERVICE);
        if (action_search != null) {
            searchView = (SearchView) action_search
                    .getActionView();
        }
        // Nothing is configured when the menu item has no SearchView as its action view.
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity()
                    .getComponentName()));
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search ...</font>"));
            // Both handlers build a fresh ListFilter on each call and return true, which marks the
            // event as handled.
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange", newText);

                    if (adapter != null) {
                        ListFilter filter = new ListFilter(adapter);
                        filter.filter(newText);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);

                    if (adapter != null) {
                        ListFilter filter = new ListFilter(adapter);
                        filter.filter(query);
                    }

                    return true;
                }
            };

            searchView.setOnQueryTextListener(queryTextListener);
            // Each TextView inside the search view gets white text and the hint "Search
            // Beneficiary".
            styleSearchHint(searchView);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false leaves the search item to its default handling.
        if (id == R.ViewIds.action_search) {
            return false;
        } else {
            // searchView must have been set by onCreateOptionsMenu before any other item is
            // chosen; the same listener is reattached.
            searchView.setOnQueryTextListener(queryTextListener);
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * No state of this fragment is saved; onCreateView rebuilds everything from the arguments and
     * the static lists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
