/*
 * Endless-scroll listener on the biller grid that works through a stored getdata flag and the
 * activity's recyclerState on each load-more signal. While getdata is "false", a call only
 * switches it to "true". After that, the first call made while recyclerState is null builds an
 * EndlessScrollController over the biller RecyclerView and keeps it on the activity. Calls after
 * that change nothing. ProviderClickListener writes "false" to this flag before opening the
 * activity.
 */
package app.axis.ui;

import android.util.Log;

import androidx.core.view.CardReaderHelpers;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Axisbbps.AxisServiceProviderActivity;
import com.ixdenia.items.EndlessScrollListener;
import com.ixdenia.model.ServiceRecord;

import helpers.PrefsHelper;

import recycler.paging.EndlessScrollController;
import recycler.paging.LoadingRowFactory;

import java.util.ArrayList;

/**
 * Endless scroll listener for the biller list; on load-more either flips
 * the getdata flag or sets up the paging controller once.
 *
 * @see com.ixdenia.Axisbbps.AxisServiceProviderActivity
 * @see com.ixdenia.items.EndlessScrollListener
 */
public final class DataLoadHelper extends EndlessScrollListener {

    public final AxisServiceProviderActivity activity;

    public DataLoadHelper(AxisServiceProviderActivity activity, GridLayoutManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final void loadMoreItems() {
        Log.d("loaddata", "sss");
        AxisServiceProviderActivity activity = this.activity;
        // The first load-more after a provider click only flips the flag, so controller setup
        // waits for a later signal.
        if (PrefsHelper.hasValue(
                activity.prefs, "getdata", "false"
        )) {
            activity.prefs.putText("getdata", "true");
        } else if (activity.recyclerState == null) {
            RecyclerView recyclerView = activity.billerRecyclerView;
            boolean enabled = activity.enabled;
            // Footer span helper built on the same RecyclerView. It is passed to the controller
            // together with the loading-row factory.
            recycler.paging.FooterSpanProvider spanLookup = new recycler.paging.FullWidthFooterSpan(recyclerView);
            // Both checks run before the controller is built. A missing adapter or layout manager
            // throws IllegalStateException before the assignment, so recyclerState stays null and
            // a later call tries again.
            if (recyclerView.getAdapter() == null) {
                throw new IllegalStateException("Adapter needs to be set!");
            }
            if (recyclerView.getLayoutManager() == null) {
                throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
            }
            // Storing the controller on the activity makes the null check above build it at most
            // once; 0 and the enabled flag are passed as they were read.
            activity.recyclerState = new EndlessScrollController(
                    recyclerView,
                    activity,
                    0,
                    enabled,
                    LoadingRowFactory.loadingRowFactory,
                    spanLookup
            );
        }
    }

    /**
     * Returns false whatever transactionList holds, so this listener never reports the last page.
     */
    @Override
    public final boolean isLastPage() {
        ArrayList<ServiceRecord> list = AxisServiceProviderActivity.transactionList;
        return false;
    }

    /**
     * Also returns false, so this listener never reports a load in progress.
     */
    @Override
    public final boolean isLoading() {
        ArrayList<ServiceRecord> list = AxisServiceProviderActivity.transactionList;
        return false;
    }

}
