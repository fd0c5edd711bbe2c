/*
 * Shows service categories as expandable groups, filtered by a customer type the user picks and by
 * search text. onCreateView inflates the layout, wires the type field to TypeFilterClickListener,
 * shows a wait dialog and queues one request whose reply goes to DataLoadCallback. The static
 * serviceRows and categoryRows lists, together with allServices, are read by
 * TypeFilterClickListener and FilterSelectListener. FilterSelectListener rebuilds group_name and
 * adapter from them, and both search listeners then filter that adapter. Because those lists are
 * static, every instance of the fragment shares them.
 */
package app.ui;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.resources.DrawableUtils;
import app.ui3.ExpandableInfoAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.HashMap;

public class BeneficiarySearchFragment extends Fragment {
    /**
     * Rows keyed by "type". On each click, TypeFilterClickListener copies each row's type into
     * customer_types_name to fill the picker dialog.
     */
    public static ArrayList<HashMap<String, String>> serviceRows;
    public View view;
    public ExpandableListView expandableList;
    public PrefsStore prefs;
    public Edittext_ipay type;
    public ArrayList<String> customer_types_name;
    /**
     * Groups built by FilterSelectListener, each with a category title and that category's
     * services as children. Clearing the in-layout search text also rebuilds the adapter from this
     * list.
     */
    public ArrayList<FormField> group_name;
    public String selectedType;
    public ArrayList<String> categories;
    public ArrayList<HashMap<String,String>> allServices;
    /**
     * Rows with "category" and "type" keys. FilterSelectListener removes duplicates from this same
     * list object, so the removals stay in it.
     */
    public static ArrayList<HashMap<String, String>> categoryRows;
    public static ArrayList<HashMap<String, String>> uniqueCategoryRows;
    /**
     * Replaced whenever a type is chosen or the hidden search is cleared. The search listeners
     * filter whichever instance is current at the time.
     */
    public ExpandableInfoAdapter adapter;
    public SearchView searchView;
    public ArrayList<HashMap<String, String>> bene_spinner_array;
    /**
     * Kept in a field so that onOptionsItemSelected can attach the same listener again.
     */
    public SearchView.OnQueryTextListener queryListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.infofragment, container, false);
        TextInputLayout inputoptionselection = view.findViewById(R.id.inputoptionselection);
        type = view.findViewById(R.id.inputselection);
        // Focus is turned off here and in touch mode below, so a tap goes to the click listener
        // set later, which opens the type picker.
        type.setFocusable(false);
        expandableList=(ExpandableListView) view.findViewById(R.id.expandablelistview_filter);
        prefs=new PrefsStore(getActivity());
        // Draws a drop-down arrow at the end of the field, beside the text.
        type.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black), null);
        type.setFocusableInTouchMode(false);
        SearchView search = view.findViewById(R.id.search);
        // This view is hidden, but its listener below stays attached. The search users see comes
        // from the options menu.
        search.setVisibility(View.GONE);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;

            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query rebuilds the adapter from group_name, which undoes earlier
                // filtering. When group_name is null or empty, the current adapter is kept.
                if (s.equals("")){
                    if (group_name!=null && group_name.size()>0) {
                        adapter = new ExpandableInfoAdapter(getActivity(), group_name);
                        expandableList.setAdapter(adapter);
                    }
                    return false;
                }
                else {
                    // Non-empty text filters the current adapter and then expands every group that
                    // remains. For example, if 3 groups are left, groups 0 to 2 are expanded.
                    adapter.filter(s);
                    int count = adapter.getGroupCount();
                    for (int i1 = 0; i1 < count; i1++) {
                        expandableList.expandGroup(i1);
                    }
                }
                return false;
            }
        });

        type.setOnClickListener(new TypeFilterClickListener(this));
        // Shown before the request is queued, so it covers the whole wait.
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        // Holds a fixed type and admin id. The helper calls below add token, user id, role id, app
        // version and network values from prefs.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "StarEc_Info");
        params.put("admin_id", "10001");
        FormSteps.putPref(prefs, "token", params, "token");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "appversion", "2.8.9");
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        params.put("appversioncode", DashboardHelper.versionCode);
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        // This last helper copies the network type and also returns the ApiService used to queue
        // the call. The call runs asynchronously, so the view is returned before any data arrives.
        ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "networktype", params, "networktype", ApiService.class);
        apiService.getResponse(params).enqueue(new DataLoadCallback(this));
        return view;

    }

    /**
     * Walks the view tree recursively and ignores null. Every TextView found gets white text and
     * the same hint, not only the hint view.
     */
    public final void styleSearchHint(View view) {
        if (view == null) return;

        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(Color.WHITE);
            tv.setHint("Search Beneficiary");
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                styleSearchHint(vg.getChildAt(i));
            }
        }
    }

    /**
     * Without the options-menu flag set here, onCreateOptionsMenu is not called, so no menu search
     * view or query listener is created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Enable menu for this fragment
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The action view of action_search is the SearchView that filters the list.
        menuInflater.inflate(R.menu.searchmenu, menu);

        MenuItem search_item = menu.findItem(R.id.action_search);

        SearchManager search_manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        if (search_item != null) {
            // If the menu item is missing, searchView keeps whatever value it already had.
            searchView = (SearchView) search_item.getActionView();
        }
        if (searchView != null) {
            // Links the search view to the activity's searchable configuration through
            // SearchManager.
            searchView.setSearchableInfo(search_manager.getSearchableInfo(getActivity().getComponentName()));

            // Sets a white HTML hint. styleSearchHint, called afterwards, then sets its own hint
            // on every TextView inside the search view.
            searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search ...</font>"));

            // Both callbacks filter the current adapter and return true to mark the event handled.
            // Nothing is filtered while adapter is still null.
            queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange", newText);
                    if (adapter != null) {
                        adapter.filter(newText);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);
                    if (adapter != null) {
                        adapter.filter(query);
                    }
                    return true;
                }
            };

            searchView.setOnQueryTextListener(queryListener);

            // Style the text views inside the search view
            styleSearchHint(searchView);
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // For the search item, returning false leaves the event unconsumed. Any other item first
        // attaches queryListener again, then hands the event to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            return false;
        }
        searchView.setOnQueryTextListener(queryListener);

        return super.onOptionsItemSelected(item);
    }
}
