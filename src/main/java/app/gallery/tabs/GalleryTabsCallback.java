/*
 * Handles the gallery tab listing reply: it turns the body into JSON, refills four static lists on
 * GalleryTabActivity, builds one ViewPager page per tab and attaches the TabLayout. Status 1 with
 * a non-empty data array drives tab building. When st_order entries are present they define the
 * tabs; otherwise each distinct ctype from data becomes a tab, followed by a fixed INFO page. An
 * intent extra named type then preselects a matching tab. Every path of onResponse ends by
 * dismissing the activity's progress dialog, and any parse or UI exception is printed rather than
 * rethrown.
 */
package app.gallery.tabs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.GalleryActivity;
import com.ixdenia.gallery.GalleryTabActivity;

import app.ui.BeneficiarySearchFragment;
import app.prefs.DashboardHelper;
import app.ui3.FragmentTabAdapter;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GalleryTabsCallback implements Callback<Object> {

    public final GalleryTabActivity activity;

    public GalleryTabsCallback(GalleryTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network or conversion failure leaves the static lists as they were and only hides the
        // dialog.
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        GalleryTabActivity act = this.activity;

        // The lists are reset before parsing, so a failed or non-1 response leaves them empty
        // rather than holding entries from a previous load.
        GalleryTabActivity.items = new ArrayList<>();
        GalleryTabActivity.pendingItems = new ArrayList<>();
        GalleryTabActivity.cachedItems = new ArrayList<>();
        GalleryTabActivity.filteredItems = new ArrayList<>();

        try {
            // Convert body to JSON string
            act.responseJson = RestClient.createGson().toJson(response.body());

            // Parse once to validate the JSON
            new JsonObjectWrapper(act.responseJson);

            // Read status
            String status = DashboardHelper.getJsonString("status", act.responseJson);

            // Status 1 builds tabs; status 5 skips every branch below and reaches only the final
            // dismiss; 0 and any other value read message and dismiss.
            if (status.equals("1")) {
                // Get "data" array
                JsonArrayWrapper dataArray =
                    DashboardHelper.getJsonArrayFromString("data", act.responseJson);

                // An empty data array ends here with no tabs and no adapter set on the ViewPager.
                if (dataArray == null || dataArray.length() == 0) {
                    act.progressDialog.dismiss();
                    return;
                }

                if (dataArray != null) {
                    new LinkedHashMap<>();

                    int dataLength = dataArray.length();

                    // ---- Parse "data" ----
                    if (dataLength > 0) {
                        // Each data element is serialized back to text and read through Gson as a
                        // LinkedHashMap, so keys keep the order they had in the JSON.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(dataArray, i);

                            LinkedHashMap item = (LinkedHashMap)
                                RestClient.createGson().fromJson(
                                    obj.toString(),
                                    new LinkedHashMapTypeToken().getType()
                                );

                            GalleryTabActivity.items.add(item);
                        }
                    }

                    // Fill pending from items
                    GalleryTabActivity.pendingItems.addAll(GalleryTabActivity.items);
                    // cachedItems becomes the same list object as items, not a copy, while
                    // pendingItems received its own copy of the entries just above.
                    GalleryTabActivity.cachedItems = GalleryTabActivity.items;

                    // Deduplicate by "ctype" (keep first occurrence)
                    for (int i = 0; i < GalleryTabActivity.pendingItems.size(); i++) {
                        for (int j = i + 1; j < GalleryTabActivity.pendingItems.size(); j++) {
                            // Keeps the first item for each ctype. Example: ctypes A, B, A, C, B
                            // reduce to A, B, C, because after a removal the element that shifted
                            // into j is compared again.
                            if (GalleryTabActivity.pendingItems.get(i).get("ctype").equals(
                                    GalleryTabActivity.pendingItems.get(j).get("ctype"))) {
                                GalleryTabActivity.pendingItems.remove(j);
                                j--; // re-check same j after removal
                            }
                        }
                    }

                    // ---- Parse optional "st_order" into filteredItems ----
                    JsonObjectWrapper root = new JsonObjectWrapper(act.responseJson);
                    // st_order is optional; when it is absent, filteredItems stays the empty list
                    // created above and the ctype-based tabs are built instead.
                    if (root.hasKey("st_order")) {
                        JsonArrayWrapper array2 =
                            DashboardHelper.getJsonArrayFromString("st_order", act.responseJson);

                        new HashMap<>();

                        if (array2 != null && array2.length() > 0) {
                            for (int i = 0; i < array2.length(); i++) {
                                JsonObjectWrapper obj =
                                    DashboardHelper.getJsonObjectAt(array2, i);

                                // Each st_order element becomes one map; its Type and Name keys
                                // decide the page kind and the tab title below.
                                @SuppressWarnings("unchecked")
                                HashMap<String, String> color =
                                    RestClient.createGson().fromJson(
                                        obj.toString(),
                                        new HashMapTypeToken().getType()
                                    );

                                GalleryTabActivity.filteredItems.add(color);
                            }
                        }
                    }

                    // ---- Build Tabs ----
                    FragmentTabAdapter adapter =
                            new FragmentTabAdapter(act.getSupportFragmentManager());

                    // Reversed after deduplication, so ctype tabs run opposite to their first
                    // appearance in data: A, B, C gives tabs C, B, A, then INFO.
                    Collections.reverse(GalleryTabActivity.pendingItems);

                    // If we have filteredItems (from st_order), build dynamic tabs
                    if (GalleryTabActivity.filteredItems != null
                            && GalleryTabActivity.filteredItems.size() > 0) {

                        for (int i = 0; i < GalleryTabActivity.filteredItems.size(); i++) {
                            HashMap<String, String> item =
                                GalleryTabActivity.filteredItems.get(i);

                            androidx.fragment.app.Fragment fragment;
                            String tabTitle;

                            // Any Type other than INFO gets a gallery page built from the tab
                            // index and the whole st_order list; INFO gets a
                            // BeneficiarySearchFragment with an empty argument Bundle. Name is the
                            // title in both cases.
                            if (!item.get("Type").equals("INFO")) {
                                fragment = GalleryActivity.newInstance(
                                        i, GalleryTabActivity.filteredItems);
                                tabTitle = item.get("Name");
                            } else {
                                ArrayList<HashMap<String, String>> serviceRows =
                                        BeneficiarySearchFragment.serviceRows;
                                Bundle fragmentArguments = new Bundle();
                                fragment = new BeneficiarySearchFragment();
                                fragment.setArguments(fragmentArguments);
                                tabTitle = item.get("Name");
                            }

                            adapter.addFragment(fragment, tabTitle);
                        }

                    } else {
                        // ELSE: build tabs from pendingItems
                        if (GalleryTabActivity.pendingItems != null
                                && GalleryTabActivity.pendingItems.size() > 0) {

                            // Tabs are added in pendingItems order, so each index here equals the
                            // tab position, which the preselect loop below relies on.
                            for (int i = 0; i < GalleryTabActivity.pendingItems.size(); i++) {
                                adapter.addFragment(
                                        GalleryActivity.newInstance(
                                                i, GalleryTabActivity.pendingItems),
                                        GalleryTabActivity.pendingItems.get(i).get("ctype"));
                            }

                            ArrayList<HashMap<String, String>> serviceRows =
                                    BeneficiarySearchFragment.serviceRows;
                            Bundle fragmentArguments = new Bundle();
                            androidx.fragment.app.Fragment fragment =
                                    new BeneficiarySearchFragment();
                            fragment.setArguments(fragmentArguments);

                            // The INFO page is always added last, after every ctype page.
                            adapter.addFragment(fragment, "INFO");
                        }
                    }

                    // Attach adapter to ViewPager
                    act.viewPager.setAdapter(adapter);

                    // Wire TabLayout
                    GalleryTabActivity.tabLayout.setupWithViewPager(act.viewPager);
                    // Fixed mode shows all tabs at once and shares the bar width between them
                    // instead of scrolling.
                    GalleryTabActivity.tabLayout.setTabMode(TabLayout.MODE_FIXED);

                    // Preselect tab by extra "type" (if provided)
                    if (act.getIntent().getExtras() != null
                            && act.getIntent().getExtras().containsKey("type")) {

                        if (GalleryTabActivity.filteredItems != null
                                && GalleryTabActivity.filteredItems.size() > 0) {

                            // Index i matches the tab position because one page was added per
                            // st_order entry in order; if several entries share the requested
                            // Type, each match is selected in turn and the last one stays
                            // selected.
                            for (int i = 0; i < GalleryTabActivity.filteredItems.size(); i++) {
                                if (GalleryTabActivity.filteredItems.get(i)
                                        .get("Type").equals(
                                                act.getIntent().getExtras().getString("type"))) {
                                    GalleryTabActivity.tabLayout.getTabAt(i).select();
                                }
                            }

                        } else {
                            // Compares the extra with ctype in the reversed, deduplicated order
                            // used for the tabs; the trailing INFO tab has no entry here, so this
                            // loop cannot select it.
                            for (int i = 0; i < GalleryTabActivity.pendingItems.size(); i++) {
                                if (GalleryTabActivity.pendingItems.get(i)
                                        .get("ctype").equals(
                                                act.getIntent().getExtras().getString("type"))) {
                                    GalleryTabActivity.tabLayout.getTabAt(i).select();
                                }
                            }
                        }
                    }

                    // Done
                    act.progressDialog.dismiss();
                }
            } else if (!status.equals("5")) {
                if (status.equals("0")) {
                    // Error case
                    act.progressDialog.dismiss();
                    DashboardHelper.getJsonString("message", act.responseJson);

                } else {
                    act.progressDialog.dismiss();
                    DashboardHelper.getJsonString("message", act.responseJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always hide the progress dialog
        act.progressDialog.dismiss();
    }

}
