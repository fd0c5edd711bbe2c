/*
 * Clears nameOfAccountInput and resets the working lists, then builds a "name-userid" label for
 * every cached customer and hands the labels to pickFifthItem.
 */
package app.ui2;

import android.view.View;

import util.PrefsHelper;

import java.util.ArrayList;

public final class CustomerListClickListener3 implements View.OnClickListener {

    public final DashboardFragment fragment;

    public CustomerListClickListener3(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stringList = new ArrayList<>();
        fragment.nameOfAccountInput.setText("");
        fragment.businessItems = app.helpers.PrefsHelper.clearAndNewList(fragment.searchAccountInput, "");

        // The cached "customerdetails" list replaces businessItems only when it exists and is
        // non-empty; otherwise the list from clearAndNewList is kept.
        boolean hasCachedLists = fragment.appStorage.loadMapList("customerdetails") != null
                && androidx.recyclerview.widget.ListSteps.storedListSize(fragment.appStorage, "customerdetails") > 0;
        if (hasCachedLists) {
            fragment.businessItems = fragment.appStorage.loadMapList("customerdetails");
        }

        boolean hasBusinessItems = fragment.businessItems != null && fragment.businessItems.size() > 0;
        if (hasBusinessItems) {
            for (int i = 0; i < fragment.businessItems.size(); i++) {
                // A row with name "Shop" and userid 42 gives "Shop-42"; a missing key shows up as
                // "null" in the label.
                fragment.stringList.add(fragment.businessItems.get(i).get("name") + "-" + fragment.businessItems.get(i).get("userid"));
            }
        }
        // This is called even when no labels were built, so the picker may receive an empty list.
        fragment.pickFifthItem(fragment.stringList);
    }
}
