/*
 * Restores the dashboard's full menu list once SearchQueryListener sees an empty query. It builds
 * a fresh MenuAdapter over notificationItems with a new MenuClickHandler, installs it on the
 * recycler view, refreshes it and hides the parent activity's toolbar layout.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;

import com.ixdenia.ParentActivity;
import com.ixdenia.model.MenuAdapter;
import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;
import android.view.View;

public final class ReloadAdapterTask implements Runnable {
    public final SearchQueryListener listener;

    public ReloadAdapterTask(final SearchQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        final DashboardFragment dashboard = this.listener.dashboard;
        final ArrayList<NotificationItem> notificationItems = dashboard.notificationItems;
        final FragmentActivity activity = dashboard.getActivity();
        final DashboardFragment.MenuClickHandler offerNavigator = new DashboardFragment.MenuClickHandler();
        // Replaces any adapter that SearchQueryListener built over the filtered list, so all items
        // show again.
        dashboard.notificationAdapter = new MenuAdapter(activity, offerNavigator, notificationItems);
        final SearchQueryListener searchQueryListener = this.listener;
        searchQueryListener.dashboard.recyclerView.setAdapter(searchQueryListener.dashboard.notificationAdapter);
        searchQueryListener.dashboard.notificationAdapter.notifyDataSetChanged();
        ParentActivity.toolbarLayout.setVisibility(View.GONE);
    }
}
