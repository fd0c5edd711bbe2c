/*
 * Toggles the package list's order by days on each click of the duration button. The activity's
 * sortCount parity picks the direction and the arrow icon before packages is sorted in place. The
 * counter then advances, so clicks alternate descending, ascending, descending. This listener is
 * passed into each comparator so that they can reach the activity's adapter and recycler view.
 */
package com.ixdenia.Packages;

import android.view.View;

import com.ixdenia.R;

import resources.DrawableUtils;

import java.util.Collections;

public final class SortButtonListener implements View.OnClickListener {
    public final PackageListActivity activity;

    public SortButtonListener(PackageListActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PackageListActivity packageListActivity = this.activity;
        SortButtonListener sortButtonListener = this;

        // On the first click, sortCount 0 is even, so the sort is descending with a down arrow.
        // The counter then becomes 1, which makes the next click ascending.
        if (packageListActivity.sortCount % 2 == 0) {
            packageListActivity.durationSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(packageListActivity, R.drawable.ic_arrow_downward_black), null);
            Collections.sort(packageListActivity.packages, new DescendingDaysComparator(sortButtonListener));
        } else {
            packageListActivity.durationSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(packageListActivity, R.drawable.uparrow), null);
            Collections.sort(packageListActivity.packages, new AscendingDaysComparator(sortButtonListener));
        }
        packageListActivity.sortCount++;
    }
}
