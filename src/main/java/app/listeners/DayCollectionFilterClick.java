/*
 * Applies the column choices from a SelectionAdapter to the day-collection table. It sets
 * tableSwitch to "on", takes the adapter's items as the activity's column filters, clears the
 * table, rebuilds header and rows, and closes the popup.
 */
package app.listeners;

import android.view.View;

import app.ui3.SelectionAdapter;

import com.ixdenia.DayCollectionActivityNew;

import java.util.ArrayList;

public final class DayCollectionFilterClick implements View.OnClickListener {
    public final DayCollectionActivityNew activity;
    public final SelectionAdapter selectionAdapter;

    public DayCollectionFilterClick(DayCollectionActivityNew activity, SelectionAdapter selectionAdapter) {
        this.activity = activity;
        this.selectionAdapter = selectionAdapter;
    }

    @Override
    public final void onClick(View view) {
        DayCollectionActivityNew dayCollectionActivityNew = this.activity;
        dayCollectionActivityNew.tableSwitch = "on";
        dayCollectionActivityNew.columnFilters = new ArrayList<>();
        // The new list from the line above is replaced at once by the adapter's own list. The
        // activity and the adapter then share one list object.
        dayCollectionActivityNew.columnFilters = this.selectionAdapter.items;
        // Old views are removed first, so the rebuilt header and rows replace the table instead of
        // being appended below it.
        dayCollectionActivityNew.tableLayout.removeAllViews();
        dayCollectionActivityNew.buildFilteredHeader();
        dayCollectionActivityNew.buildFilteredRows();
        dayCollectionActivityNew.popupWindow.dismiss();
    }
}
