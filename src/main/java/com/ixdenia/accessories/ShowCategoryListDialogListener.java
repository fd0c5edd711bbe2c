/*
 * Shows the activity's subcategory names as a plain list dialog, one row per name. Taps on a row
 * go to a SubcategoryClickListener built with the same activity.
 */
package com.ixdenia.accessories;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class ShowCategoryListDialogListener implements View.OnClickListener {
    public final ActivityCategoryDetails activity;

    public ShowCategoryListDialogListener(ActivityCategoryDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> items = activity.subcategoryNames;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // Names are added in list order, so a row's position in the dialog matches its index in
        // subcategoryNames.
        for (int i = 0; i < items.size(); i++) {
            adapter.add(items.get(i));
        }
        // An empty subcategoryNames still opens a dialog, just with no rows.
        builder.setAdapter(adapter, new SubcategoryClickListener(activity));
        builder.show();
    }
}
