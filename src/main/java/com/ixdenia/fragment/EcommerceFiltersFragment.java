/*
 * Shows an expandable, searchable list of filter groups with a select-all checkbox and a header
 * switch, and sends the user's choices to the server. onCreate wires the listeners and then posts
 * a "dashboard" request whose reply goes to MenuLoadCallback. The shared selectedIds list is
 * filled from the stored filter list, from the select-all checkbox and from
 * FilterSelectionListener, which adds or removes pairs of parentid and sub-type ids. The apply
 * button turns selectedIds into a comma-separated sub_type. The suppressToggle flag keeps
 * programmatic switch changes from reopening the confirmation dialog. The options menu must be
 * created before onSearchRequested runs, and filterAdapter must exist before expandAll or a search
 * query.
 */
package com.ixdenia.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.media.ServiceCallSteps;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.gson.Gson;
import com.ixdenia.R;
import com.ixdenia.model.submenulist;
import com.ixdenia.model.NotificationItem;

import app.ui.MenuLoadCallback;
import app.ui.MenuLoadCallback2;
import app.ui.FiltersResponseCallback;
import app.ui.EcommerceResponseCallback;
import app.ui.StockReversalCallback2;

import app.prefs.DashboardHelper;
import app.prefs.LoadingDialog;
import app.prefs.PrefsStore;

import app.api.ApiService;
import app.api.ResultCallback;

import json.JsonObjectWrapper;

import util.DebugLog;
import util.PrefsHelper;
import util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.ui3.FilterListAdapter;

/**
 * Extends AppCompatActivity, so it runs as an activity with its own layout and options menu rather
 * than as a hosted fragment.
 */
public class EcommerceFiltersFragment extends AppCompatActivity {

    public ExpandableListView filterListView;
    public FilterListAdapter filterAdapter;
    /**
     * Backs the adapter; it is loaded from the JSON stored under the filter key.
     */
    public ArrayList<NotificationItem> filterItems;
    public ArrayList<JsonObjectWrapper> filterGroupList;
    public Button applyButton;
    public Button resetButton;
    public CheckBox selectAllCheckBox;
    /**
     * Holds "true" while select-all is checked and "" otherwise; it is handed to each new
     * FilterListAdapter.
     */
    public String checkedState;
    /**
     * A second copy loaded from the same stored key; it is only walked to collect ids, while the
     * adapter shows filterItems.
     */
    public ArrayList<NotificationItem> cachedFilterItems;
    /**
     * Raw list of Integer values added in pairs, parentid then sub-type, one pair per selected
     * submenu; duplicates are allowed here and only removed when the string is built.
     */
    public ArrayList selectedIds;
    public ArrayList<NotificationItem> pendingFilterItems;
    public ArrayList<JsonObjectWrapper> filterGroups;
    public Menu menu;
    public String headerStatus;
    public String selectedSubType,filterTitle;
    public PrefsStore prefsStore;
    public SwitchCompat headerSwitch;
    /**
     * Non-empty means the next header switch change comes from code, so the switch listener clears
     * it instead of opening the dialog.
     */
    public String suppressToggle = "";

    public String filterLabel;
    public ArrayList<submenulist> submenus = new ArrayList<>();
    /**
     * Only reset in initFilterAdapter and its size logged by the selection listener.
     */
    public ArrayList addedItems = new ArrayList();

    /**
     * Layout, listeners and switch state are all set up before the initial request is sent at the
     * end of this method.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_filter);
        filterListView = findViewById(R.id.expandablelistview_filter);
        applyButton = findViewById(R.id.applyFiltersBtn);
        resetButton = findViewById(R.id.resetFiltersBtn);
        Toolbar toolbar = findViewById(R.id.toolbar1);

        selectAllCheckBox = findViewById(R.id.checkBox);
        DashboardHelper dbh = new DashboardHelper(this);
        prefsStore = new PrefsStore(this);

        headerSwitch = (SwitchCompat) findViewById(R.id.dheader);

        ImageView back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Set the OnCheckedChangeListener for the "Select All" checkbox
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking select-all collects every submenu of every cached group whatever its
                // stored flag; unchecking keeps only submenus whose getCheckforvalue is "true" in
                // any case. For example, submenus (5,12 checked) and (5,13 unchecked) give
                // [5,12,5,13] when checked and [5,12] when unchecked.
                if (isChecked) {
                    checkedState = "true";
                    // The list is replaced, so selections made through FilterSelectionListener
                    // before toggling are discarded.
                    selectedIds = new ArrayList();

                    if (cachedFilterItems != null) {
                        if (cachedFilterItems.size() > 0) {
                            for (int i = 0; i < cachedFilterItems.size(); i++) {
                                ArrayList<submenulist> submenus = cachedFilterItems.get(i).subMenus;
                                for (int v = 0; v < submenus.size(); v++) {
                                    // A non-numeric parentid or sub-type throws
                                    // NumberFormatException out of this listener.
                                    selectedIds.add(Integer.parseInt(submenus.get(v).getParentid()));
                                    selectedIds.add(Integer.parseInt(submenus.get(v).getStrSubMenuType()));
                                }
                            }
                        }
                    }

                    // The adapter is rebuilt over filterItems with the new checkedState and a
                    // fresh FilterSelectionListener.
                    filterAdapter = new FilterListAdapter(EcommerceFiltersFragment.this, filterItems, new FilterSelectionListener(), checkedState);

                } else {
                    checkedState = "";
                    selectedIds = new ArrayList();

                    if (cachedFilterItems != null) {
                        if (cachedFilterItems.size() > 0) {
                            for (int i = 0; i < cachedFilterItems.size(); i++) {
                                ArrayList<submenulist> submenus = cachedFilterItems.get(i).subMenus;
                                for (int v = 0; v < submenus.size(); v++) {
                                    if (submenus.get(v).getCheckforvalue().equalsIgnoreCase("true")) {
                                        selectedIds.add(Integer.parseInt(submenus.get(v).getParentid()));
                                        selectedIds.add(Integer.parseInt(submenus.get(v).getStrSubMenuType()));
                                    }
                                }
                            }
                        }
                    }

                    filterAdapter = new FilterListAdapter(EcommerceFiltersFragment.this, filterItems, new FilterSelectionListener(), checkedState);
                }
                // A new adapter starts with its groups collapsed, so expandAll opens each of them
                // again.
                filterListView.setAdapter(filterAdapter);
                expandAll(EcommerceFiltersFragment.this);
            }
        });


        // A stored "Inactive" turns the switch off and any other value turns it on. This runs
        // before the switch listener is attached, so it cannot open the dialog.
        if (PrefsHelper.hasValue(prefsStore, "dashboard_header", "Inactive")) {
            headerSwitch.setChecked(false);
        } else {
            headerSwitch.setChecked(true);
        }

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset sends the same update request as apply, with sub_type "empty" in place of
                // the selected ids.
                LoadingDialog.getInstance().showInfo(EcommerceFiltersFragment.this, "Please Wait", "While Processing");

                HashMap params = new HashMap<>();
                params.put("type", "Dashboard_Customized_Update");
                params.put("admin_id", "10001");
                FormSteps.putPref(prefsStore, "token", params, "token");
                RequestParamSteps.putPrefAndValue(prefsStore, "userid", params, "userid", "appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                params.put("sub_type", "empty");
                // The header value comes from the switch as it stands at click time.
                params.put("dashboard_header",headerSwitch.isChecked() ? "Active" : "Inactive");
                FormSteps.putPref(prefsStore, "roleid", params, "roleid");
                FormSteps.putPref(prefsStore, "network1", params, "network1");
                FormSteps.putPref(prefsStore, "network2", params, "network2");
                FormSteps.putPref(prefsStore, "networktype", params, "networktype");
                FormSteps.putPref(prefsStore, "latitude", params, "latitude");

                // This helper also receives the longitude key and returns the ApiService that
                // sends the request.
                ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class);

                // The reply is handled by EcommerceResponseCallback, which is given this activity.
                apiService.getResponse(params).enqueue(new EcommerceResponseCallback(EcommerceFiltersFragment.this));
            }
        });


        headerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cancel button sets the flag before resetting the switch, so that reset
                // reaches here and only clears the flag. A change made by the user finds the flag
                // empty and opens the dialog.
                if (suppressToggle.length() > 0) {
                    suppressToggle = "";
                } else {
                    showActivationDialog();
                }
            }

        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Duplicate ids are removed and the rest joined with commas, so "" means nothing
                // is selected.
                selectedSubType = getSelectedIdsString();

                // An empty selection shows a toast and sends no request.
                if (!selectedSubType.equals("") && selectedSubType.length() > 0) {

                    LoadingDialog.getInstance().showInfo(EcommerceFiltersFragment.this, "Please Wait", "While Processing");

                    HashMap params = new HashMap<>();
                    params.put("type", "Dashboard_Customized_Update");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(prefsStore, "token", params, "token");
                    RequestParamSteps.putPrefAndValue(prefsStore, "userid", params, "userid", "appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.requestCode);
                    params.put("sub_type", selectedSubType);
                    params.put("dashboard_header", headerSwitch.isChecked() ? "Active" : "Inactive");
                    FormSteps.putPref(prefsStore, "roleid", params, "roleid");
                    FormSteps.putPref(prefsStore, "network1", params, "network1");
                    FormSteps.putPref(prefsStore, "network2", params, "network2");
                    FormSteps.putPref(prefsStore, "networktype", params, "networktype");
                    FormSteps.putPref(prefsStore, "latitude", params, "latitude");

                    ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class);

                    // FiltersResponseCallback handles the reply and is given this activity.
                    apiService.getResponse(params).enqueue(new FiltersResponseCallback(EcommerceFiltersFragment.this));

                }else{
                    Toast.makeText(EcommerceFiltersFragment.this, "Please Select Your choice", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The initial load asks for type "dashboard" with sub_type "ALL" while the loading dialog
        // is shown.
        LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Processing");

        new ArrayList<>();

        HashMap params = new HashMap<>();
        params.put("admin_id", "10001");
        FormSteps.putPref(prefsStore, "userid", params, "userid");
        FormSteps.putPref(prefsStore, "roleid", params, "roleid");
        // The token is read through the static PrefsStore.getValue and not through the prefsStore
        // instance.
        params.put("token", PrefsStore.getValue("token"));
        DebugLog.appendAndLog(new StringBuilder(""), DashboardHelper.pendingMessage, "tokenrefresh");
        // When DashboardHelper.pendingMessage is null, deviceid is sent as an empty string.
        if (DashboardHelper.pendingMessage != null)
            params.put("deviceid", DashboardHelper.pendingMessage);
        else
            params.put("deviceid", "");
        params.put("type", "dashboard");
        params.put("sub_type", "ALL");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(prefsStore, "network1", params, "network1");
        FormSteps.putPref(prefsStore, "network2", params, "network2");
        FormSteps.putPref(prefsStore, "networktype", params, "networktype");
        FormSteps.putPref(prefsStore, "latitude", params, "latitude");
        FormSteps.putPref(prefsStore, "longitude", params, "longitude");
        FormSteps.putPref(prefsStore, "roleid", params, "roleid");

        // The helper is given the deviceid key and pendingMessage again and returns the ApiService
        // used below.
        ApiService apiService = ServiceCallSteps.putAndCreateService(params, "deviceid", DashboardHelper.pendingMessage, ApiService.class);

        // MenuLoadCallback receives this activity to handle the dashboard reply.
        apiService.getResponse(params).enqueue(new MenuLoadCallback(this));

    }

    /**
     * Sends the same dashboard request as onCreate, but with no sub_type and with
     * MenuLoadCallback2 handling the reply.
     */
    public final void refreshDashboard() {
        LoadingDialog.getInstance().showInfo(this, "Please Wait", "While Refreshing");

        new ArrayList<>();

        HashMap params = new HashMap<>();
        params.put("admin_id", "10001");
        FormSteps.putPref(prefsStore, "userid", params, "userid");
        FormSteps.putPref(prefsStore, "roleid", params, "roleid");
        params.put("token", PrefsStore.getValue("token"));
        DebugLog.appendAndLog(new StringBuilder(""), DashboardHelper.pendingMessage, "tokenrefresh");
        if (DashboardHelper.pendingMessage != null)
            params.put("deviceid", DashboardHelper.pendingMessage);
        else
            params.put("deviceid", "");
        params.put("type", "dashboard");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(prefsStore, "network1", params, "network1");
        FormSteps.putPref(prefsStore, "network2", params, "network2");
        FormSteps.putPref(prefsStore, "networktype", params, "networktype");
        FormSteps.putPref(prefsStore, "latitude", params, "latitude");
        FormSteps.putPref(prefsStore, "longitude", params, "longitude");
        FormSteps.putPref(prefsStore, "roleid", params, "roleid");

        ApiService apiService = ServiceCallSteps.putAndCreateService(params, "deviceid", DashboardHelper.pendingMessage, ApiService.class);

        apiService.getResponse(params).enqueue(new MenuLoadCallback2(this));
    }


    /**
     * Static so it can be called with the activity as an argument. It loads the stored list twice,
     * one copy for display and one for scanning, and appends the ids of submenus flagged "true" to
     * selectedIds. Because it appends rather than replaces, selectedIds must already hold a list
     * whenever a stored submenu is checked.
     */
    public static void initFilterAdapter(EcommerceFiltersFragment fragment) {
        fragment.filterItems = new ArrayList();
        new ArrayList<>();

        fragment.filterItems = fragment.loadFilterItems("listitem1notificationdatafilter");

        fragment.cachedFilterItems = new ArrayList();
        fragment.addedItems = new ArrayList();

        fragment.cachedFilterItems = fragment.loadFilterItems("listitem1notificationdatafilter");

        if (fragment.cachedFilterItems != null) {
            if (fragment.cachedFilterItems.size() > 0) {
                for (int i = 0; i < fragment.cachedFilterItems.size(); i++) {
                    ArrayList<submenulist> submenus = fragment.cachedFilterItems.get(i).subMenus;
                    for (int v = 0; v < submenus.size(); v++) {
                        if (submenus.get(v).getCheckforvalue().equalsIgnoreCase("true")) {
                            fragment.selectedIds.add(Integer.parseInt(submenus.get(v).getParentid()));
                            fragment.selectedIds.add(Integer.parseInt(submenus.get(v).getStrSubMenuType()));
                        }
                    }
                }
            }
        }

        // The checked state "" builds the adapter as if select-all were off.
        fragment.filterAdapter = new FilterListAdapter(fragment, fragment.filterItems, fragment.new FilterSelectionListener(), "");

        // Installing the adapter is what makes the loaded groups visible in the list.
        fragment.filterListView.setAdapter(fragment.filterAdapter);
    }

    /**
     * Its body matches saveFilterList: both open a default-preferences editor and pass the list,
     * the editor and the key to the helper.
     */
    public final void saveSelectedList(String key, ArrayList list) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        PrefsTableSteps.storeListAsJson(list, editor, key);
    }

    public final void saveFilterList(String key, ArrayList list) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        PrefsTableSteps.storeListAsJson(list, editor, key);
    }

    /**
     * Gson returns null for a null string, so this yields null when nothing has been stored;
     * callers check for null before walking the result.
     */
    public final ArrayList<NotificationItem> loadFilterItems(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Always reads the stored filter list, whatever key is passed
        String json = sharedPreferences.getString("listitem1notificationdatafilter", null);
        // A TypeToken subclass keeps the element type, which plain ArrayList.class would lose to
        // erasure.
        Type type = new FilterListTypeToken().getType();
        return new Gson().fromJson(json, type);
    }


    /**
     * The question text follows the stored header value, not the switch, which the user has
     * already flipped by the time this runs.
     */
    public final void showActivationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle("");
        String status;
        if (PrefsHelper.hasValue(prefsStore, "dashboard_header", "Active")) {
            status = "Are you sure you want to Inactive";
        } else {
            status = "Are you sure you want to Active";
        }
        builder.setMessage(status);

        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The switch already shows the user's new choice, so its state is sent as the
                // requested header status.
                headerStatus = headerSwitch.isChecked() ? "Active" : "Inactive";
                LoadingDialog.getInstance().showInfo(EcommerceFiltersFragment.this, "Please Wait", "While Processing");
                HashMap params = new HashMap<>();
                params.put("type", "Dashboard_Header_Update");
                RequestParamSteps.putPrefAndValue(prefsStore, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                FormSteps.putPref(prefsStore, "roleid", params, "roleid");
                RequestParamSteps.putPrefAndValue(prefsStore, "token", params, "token", "appversion", "2.8.9");
                params.put("dashboard_header", headerStatus);
                params.put("appversioncode", DashboardHelper.requestCode);
                ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "roleid", params, "roleid", ApiService.class);
                // StockReversalCallback2 handles the reply and is given this activity.
                apiService.getResponse(params).enqueue(new StockReversalCallback2(EcommerceFiltersFragment.this));
            }
        });

        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel puts the switch back to the stored value; the flag is set first so the
                // switch listener ignores that change.
                suppressToggle = "true";
                dialog.dismiss();
                if (PrefsHelper.hasValue(prefsStore, "dashboard_header", "Active")) {
                    headerSwitch.setChecked(true);
                } else {
                    headerSwitch.setChecked(false);
                }
                // The flag is cleared again because setChecked fires no listener when the state is
                // unchanged.
                suppressToggle = "";
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    @SuppressLint("NewApi")

    public final boolean onCreateOptionsMenu(Menu menu) {
        // Kept for onSearchRequested, which reads it and so needs this method to have run first.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = null;

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.action_filter_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Takes the searchable configuration for this activity from its component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The font tag makes the hint text white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                try {
                    // Any exception, including one from an adapter that is not yet built, is
                    // printed and the query ignored.
                    filterAdapter.filterData(query);
                    expandAll(EcommerceFiltersFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;

            }

            @Override
            public boolean onQueryTextChange(String newText) {

                try {
                    filterAdapter.filterData(newText);
                    expandAll(EcommerceFiltersFragment.this);
                } catch (Exception e) {

                    e.printStackTrace();

                }

                return false;

            }
        });

        // Walks the SearchView's child views so its TextViews show white text.
        setTextColorRecursive(searchView);

        return true;
    }


    /**
     * Depth-first; a TextView is recolored and ends that branch, while a ViewGroup passes the call
     * to each of its children.
     */
    public final void setTextColorRecursive(View v) {
        if (v != null) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.WHITE);
                return;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    setTextColorRecursive(group.getChildAt(i));
                }
            }
        }
    }

    /**
     * Keeps the first occurrence of each id, in order, and joins them with commas; [5,12,5,13]
     * gives "5,12,13". Equal values are merged even when one is a parentid and the other a
     * sub-type.
     */
    public final String getSelectedIdsString() {

        ArrayList<Integer> selectedItems = selectedIds;

        ArrayList<Integer> selectedList = selectedItems;
        ArrayList<Integer> uniqueList = new ArrayList<>();

        for (Integer element : selectedList) {
            if (!uniqueList.contains(element)) {
                // Parsing the string form gives back the same Integer value.
                uniqueList.add(Integer.parseInt(String.valueOf(element)));
            }
        }

        Log.d("dup", "" + uniqueList.size());

        String selectedIdss = "";

        for (int i = 0; i < uniqueList.size(); i++) {
            selectedIdss = DebugLog.newBuilder(selectedIdss).append(uniqueList.get(i)).toString();
            // A comma follows every element except the last, so one id gives "12" with no
            // separator.
            if (i != uniqueList.size() - 1) {
                selectedIdss = StringUtils.concat(selectedIdss, ",");
            }
        }

        return selectedIdss;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled; any other item returns false.
        if (item.getItemId() != R.id.action_filter_search) {
            return false;
        }
        // onSearchRequested toggles the search view open or closed.
        onSearchRequested();
        return true;
    }

    /**
     * onResult appends a parentid and sub-type pair to selectedIds, and onPrompt removes one
     * occurrence of each value.
     */
    public final class FilterSelectionListener implements ResultCallback {


        @Override
        public final void onResult(int flag, String parentid, String subType) {
            Log.d("parentidadd", "" + subType);
            Log.d("parentiddddddaaaa", "" + parentid);
            // Integer.valueOf throws NumberFormatException on a non-numeric id.
            selectedIds.add(Integer.valueOf(parentid));
            selectedIds.add(Integer.valueOf(subType));
            Log.d("list", "" + getSelectedIdsString());
            Log.d("useradd", "" + addedItems.size());
            // Handle changes in the selected list
        }

        @Override
        public final void onPrompt(String parentid, String subType) {
            RequestParamSteps.logDebug("", parentid, "parentidddddd");
            // Passing an Integer selects remove(Object), which deletes the first equal element
            // rather than an index. Removing 5 and 13 from [5,12,5,13] leaves [12,5], so 5 stays
            // while another selection still uses it.
            selectedIds.remove(Integer.valueOf(parentid));
            selectedIds.remove(Integer.valueOf(subType));
            Log.d("list", "" + getSelectedIdsString());
            Log.d("useradd", "" + selectedIds.size());

        }
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onSearchRequested() {
        // Depends on menu having been stored by onCreateOptionsMenu.
        MenuItem searchItem = menu.findItem(R.id.action_filter_search);

        // Collapses an expanded search view and expands a collapsed one before the default search
        // request runs.
        if (searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
        } else {
            searchItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    /**
     * Static helper; filterAdapter must be set, since its group count decides how many groups are
     * expanded.
     */
    public static void expandAll(EcommerceFiltersFragment activity) {
        int count = activity.filterAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            activity.filterListView.expandGroup(i);
        }
    }

}
