package com.ixdenia.schemes;

import util.PrefsHelper;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdenia.items.EndlessScrollListener;

/**
 * Load-more listener attached for any click action other than "table". It fetches the next page
 * when scrolling asks for more.
 */
public final class ListLoadMoreListener extends EndlessScrollListener {

	public final ReportCallback reportCallback;

	@Override
	public boolean isLoading() {
		return this.reportCallback.screen.isLastPage;
	}

	@Override
	public boolean isLastPage() {
		return this.reportCallback.screen.isLoading;
	}

	@Override
	public void loadMoreItems() {
		// When the "schemereport" check against an empty value passes, this trigger only stores a
		// marker. Otherwise it marks loading and fetches the next page.
		if(PrefsHelper.hasText(this.reportCallback.screen.preferences, "schemereport", "")) {
            this.reportCallback.screen.preferences.putText("schemereport","sss");
        } else {
        Log.d("loadmoreitems", "ssss");
        this.reportCallback.screen.isLoading = true;
        // Raised before fetchReport so the request carries the new page.
        this.reportCallback.screen.page++;
        Secoundarybalance.fetchReport(this.reportCallback.screen);
        }
	}

	public ListLoadMoreListener(ReportCallback callback, LinearLayoutManager layoutManager) {
		super(layoutManager);
		this.reportCallback = callback;
	}
}
