package com.ixdenia.schemes;

import app.util.PrefsHelper;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdenia.items.EndlessScrollListener;

/**
 * Asks for the next page as the list nears its end. ReportResponseHandler installs it when
 * clickaction is "table".
 */
public final class TableLoadMoreListener extends EndlessScrollListener {

    public final ReportResponseHandler handler;

    @Override
    public boolean isLoading() {
        return handler.report.reachedEnd;
    }

    @Override
    public boolean isLastPage() {
        return handler.report.loadingMore;
    }

    @Override
    public void loadMoreItems() {
        // An empty schemereport swallows this trigger and only sets a value. Fetching starts from
        // the next trigger.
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
    }
}
