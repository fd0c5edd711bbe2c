/*
 * Applies the search filter on the day collection screen. It copies the search box text into the
 * shared account number, closes the filter popup, empties the list and reloads the report from
 * page one.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.DayCollectionActivityNew;
import com.ixdenia.Views.Edittext_ipay;

import app.ui3.ReportAdapter;

public final class ApplyFilterClickListener implements View.OnClickListener {
    public final DayCollectionActivityNew activity;
    public final Edittext_ipay searchField;

    public ApplyFilterClickListener(DayCollectionActivityNew activity, Edittext_ipay searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public final void onClick(View view) {
        // accountNo is static, so the filter value outlives this listener and is shared by every
        // instance of the activity.
        DayCollectionActivityNew.accountNo = this.searchField.getText().toString();
        DayCollectionActivityNew.toDate = DayCollectionActivityNew.toDate;
        DayCollectionActivityNew activity = this.activity;
        PopupWindow window = activity.popupWindow;
        if (window != null && window.isShowing()) {
            activity.popupWindow.dismiss();
        }

        // Restart paging from the first page with an empty list
        activity.pageNumber = 1;
        ReportAdapter adapter = activity.listAdapter;
        // The adapter may not exist before any report has loaded, so the list is only cleared when
        // it does.
        if (adapter != null) {
            adapter.items.clear();
            activity.listAdapter.notifyDataSetChanged();
        }

        // Runs after pageNumber is back to 1, so the reload starts from the first page.
        activity.loadReport();
    }
}
