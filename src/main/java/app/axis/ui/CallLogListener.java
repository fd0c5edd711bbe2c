/*
 * Paging listener for the activity's biller list. A load-more signal raises the activity's
 * pageNumber by one and then asks it to load more billers; the other two callbacks only write
 * debug log lines.
 */
package app.axis.ui;

import android.util.Log;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;

import app.paging.PagedAdapter;

/**
 * Paging callbacks; a load-more request advances the page number and
 * loads more billers.
 */
public final class CallLogListener implements PagedAdapter.PagingListener {

    public final AxisServiceProviderActivity activity;

    public CallLogListener(AxisServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        Log.d("call2", "1");
        // The page number moves on before loadMoreBillers is called, so page 1 becomes 2 ahead of
        // that call.
        activity.pageNumber += 1;
        activity.loadMoreBillers();
    }

    @Override
    public final void onItemsAppended() {
        Log.d("call1", "1");
    }

    @Override
    public final void onLoadFinished() {
        Log.d("call3", "1");
    }

}
