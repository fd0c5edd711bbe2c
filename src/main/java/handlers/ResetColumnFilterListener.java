package handlers;

import android.view.View;

import com.ixdenia.DayCollectionActivityNew;

/**
 * Reset button of the column filter: every column is picked again, the table is rebuilt with all
 * columns and the filter popup closes.
 */
public final class ResetColumnFilterListener implements View.OnClickListener {
    public final DayCollectionActivityNew activity;

    public ResetColumnFilterListener(DayCollectionActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        for (int i = 0; i < activity.columnFilters.size(); i++) {
            activity.columnFilters.get(i).enabled = true;
        }
        activity.tableSwitch = "";
        activity.tableLayout.removeAllViews();
        activity.buildHeader();
        activity.buildDataRows();
        activity.popupWindow.dismiss();
    }
}
