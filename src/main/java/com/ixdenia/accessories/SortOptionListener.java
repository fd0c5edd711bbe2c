/*
 * Applies the sort option named by the tapped label. The popup closes and the label text is stored
 * as the activity's sortOrder. For the two price options and the name option, productList is
 * sorted in place, the adapter is refreshed and the list scrolls back to the top.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.widget.TextView;

import java.util.Collections;

public final class SortOptionListener implements View.OnClickListener {
    public final ActivityCategoryDetails activity;
    public final TextView label;

    @Override
    public final void onClick(View v) {
        this.activity.sortOrder = this.label.getText().toString();
        this.activity.sortPopup.dismiss();
        if (this.activity.sortOrder != null) {
            // Matching is exact and case-sensitive. "popularity" keeps the current order and skips
            // the refresh, but sortOrder is still updated.
            if (!this.activity.sortOrder.equals("popularity")) {
                if (this.activity.sortOrder.equals("Price Low to High")) {
                    Collections.sort(this.activity.productList, new ActivityCategoryDetails.RateAscendingComparator());
                } else if (this.activity.sortOrder.equals("Price High to Low")) {
                    Collections.sort(this.activity.productList, new ActivityCategoryDetails.RateDescendingComparator());
                } else if (this.activity.sortOrder.equals("Alphabets")) {
                    Collections.sort(this.activity.productList, this.activity.itemNameComparator);
                } else {
                    // "offer" and any other choice leave the list untouched
                    return;
                }

                // Needed because the sort changes productList in place without the adapter
                // knowing.
                this.activity.productAdapter.notifyDataSetChanged();
                this.activity.recyclerView.scrollToPosition(0);
            }
        }
    }

    public SortOptionListener(ActivityCategoryDetails details, TextView label) {
        this.activity = details;
        this.label = label;
    }
}
