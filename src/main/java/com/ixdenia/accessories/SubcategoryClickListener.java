/*
 * Handles a pick in the subcategory dialog: the chosen index selects an entry from the list stored
 * under subcat, and its id becomes the activity's subcategoryId before the dialog closes and
 * products are fetched.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;

import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class SubcategoryClickListener implements DialogInterface.OnClickListener {
    public final ActivityCategoryDetails activity;

    public SubcategoryClickListener(ActivityCategoryDetails activityCategoryDetails) {
        this.activity = activityCategoryDetails;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which must match the order of the stored list; an index past its end throws
        // IndexOutOfBoundsException.
        this.activity.subcategoryId = (String) ((HashMap) DashboardHelper.loadMapListFromKey("subcat").get(which)).get("id");
        ActivityCategoryDetails activityCategoryDetails = this.activity;
        activityCategoryDetails.subcategoryDialog.dismiss();
        activityCategoryDetails.fetchProducts();
    }
}
