/*
 * On a click, passes its ActivityCategoryDetails and the value 0 to the static
 * ActivityCategoryDetails.showLoadingItem.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class FilterOpenListener implements View.OnClickListener {
    public final ActivityCategoryDetails activity;

    @Override
    public final void onClick(View v) {
        int noValue = ActivityCategoryDetails.NO_VALUE;

        ActivityCategoryDetails.showLoadingItem(this.activity, 0);
    }

    public FilterOpenListener(ActivityCategoryDetails details) {
        this.activity = details;
    }
}
