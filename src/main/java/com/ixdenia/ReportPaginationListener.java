/*
 * Paging hook for the transfer report list that reaches the activity through its callback's outer
 * field. isLoading always answers false, and isLastPage reports the activity's loadingMore flag,
 * which loadMoreItems sets.
 */
package com.ixdenia;

import androidx.recyclerview.widget.LinearLayoutManager;

import helpers.PrefsHelper;

import com.ixdenia.items.EndlessScrollListener;

public final class ReportPaginationListener extends EndlessScrollListener {
    public final TransferReportCallback callback;

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final boolean isLastPage() {
        return callback.outer.loadingMore;
    }

    @Override
    public final void loadMoreItems() {
        TransferReportCallback cb = callback;
        boolean reportPref = PrefsHelper.valueEquals(cb.outer.prefs, "transreport", "");
        StockTransferHistoryActivity activity = cb.outer;
        // When the transreport pref matches an empty value, it only stores "trn"; otherwise it
        // sets loadingMore and advances pageNumber, and no request is sent from here.
        if (reportPref) {
            activity.prefs.putText("transreport", "trn");
        } else {
            activity.loadingMore = true;
            activity.pageNumber++;
        }
    }

    public ReportPaginationListener(TransferReportCallback callback, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.callback = callback;
    }
}
