/*
 * Endless-scroll listener with the same logic as ListLoadMoreListener, installed by
 * ReportResponseHandler when the clickaction preference is table. Built with a
 * ReportResponseHandler, it works on that handler's SchemeDistributorReport; built with a
 * ReportCallback, it works on the callback's screen. Each trigger either sets the schemereport
 * marker or advances the page and fetches it.
 */
package com.ixdenia.schemes;

import app.util.PrefsHelper;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdenia.items.EndlessScrollListener;

public final class TableLoadMoreListener extends EndlessScrollListener {

    /**
     * Each constructor sets one of handler and reportCallback from its argument and sets the other
     * to null; a null handler sends every call to the callback path.
     */
    public final ReportResponseHandler handler;

    public final ReportCallback reportCallback;

    @Override
    public boolean isLoading() {
        if (handler == null) {
            return this.reportCallback.screen.isLastPage;
        }
        return handler.report.reachedEnd;
    }

    @Override
    public boolean isLastPage() {
        if (handler == null) {
            return this.reportCallback.screen.isLoading;
        }
        return handler.report.loadingMore;
    }

    @Override
    public void loadMoreItems() {
        if (handler == null) {
            loadMoreForCallback();
            return;
        }
        // When the marker is empty, as after onCreate or refresh, this call only sets it.
        // Otherwise loadingMore is set, page goes up by one (page 1 becomes 2) and fetchReport
        // requests that page.
        if (PrefsHelper.valueEquals(handler.report.prefs,"schemereport","")){
            handler.report.prefs.putText("schemereport","sss");
        }else{
            Log.d("loadmoreitems","ssss");
            handler.report.loadingMore = true;
            SchemeDistributorReport report = handler.report;
            report.page += 1;
            SchemeDistributorReport.fetchReport(handler.report);
        }

    }

    public TableLoadMoreListener(ReportResponseHandler handler, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.handler = handler;
        this.reportCallback = null;
    }

    public TableLoadMoreListener(ReportCallback callback, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.handler = null;
        this.reportCallback = callback;
    }

    /**
     * Callback path: based on util.PrefsHelper.hasText for the screen's preferences, it either
     * writes the marker or sets the screen's isLoading, increments its page and asks
     * Secoundarybalance.fetchReport for it.
     */
    private void loadMoreForCallback() {
        if(util.PrefsHelper.hasText(this.reportCallback.screen.preferences, "schemereport", "")) {
            this.reportCallback.screen.preferences.putText("schemereport","sss");
        } else {

            Log.d("loadmoreitems", "ssss");
            this.reportCallback.screen.isLoading = true;
            this.reportCallback.screen.page++;
            Secoundarybalance.fetchReport(this.reportCallback.screen);
        }
    }
}
