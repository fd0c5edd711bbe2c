/*
 * Shows a single-choice list of the provider types in the selected item's routes. The tapped entry
 * is handed to a ProviderTypeSelectListener built with the same adapter.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.items.SericeProviderItem;

import java.util.ArrayList;

public final class ProviderTypeClickListener implements View.OnClickListener {
    public final ServiceProviderActivity activity;

    public ProviderTypeClickListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // The list is rebuilt on each click, so it reflects the selectedItem's routes at click
        // time.
        activity.recentNumbers = new ArrayList<>();

        for (int i = 0; i < activity.selectedItem.getRoutesarray().size(); i++) {
            activity.recentNumbers.add(activity.selectedItem.getRoutesarray().get(i).getPtype());
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);

        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);

        // Entries are added in route order, which lets the select listener use the tapped position
        // as an index into the same routes array.
        for (int i = 0; i < activity.recentNumbers.size(); i++) {
            arrayAdapter.add(activity.recentNumbers.get(i));
        }

        builderSingle.setAdapter(arrayAdapter, new ProviderTypeSelectListener(this, arrayAdapter));
        builderSingle.show();
    }
}
