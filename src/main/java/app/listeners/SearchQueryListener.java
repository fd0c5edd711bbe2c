/*
 * Filters the dashboard's menu list as the search text changes. A non-empty query shows the first
 * top-level item that has a submenu whose text contains the query, ignoring case. An empty query
 * either flips the search preference from "false" to "true" or schedules ReloadAdapterTask to
 * restore the full list. Submitting a query only logs it.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import app.helpers.PrefsHelper;

import com.ixdenia.model.MenuAdapter;
import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final DashboardFragment dashboard;

    public SearchQueryListener(final DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final boolean onQueryTextChange(final String s) {
        Log.d("onQueryTextChange1", s);
        if (s.toString().length() > 0) {
            // With no items loaded there is nothing to filter, and the change is still reported as
            // handled.
            if (this.dashboard.notificationItems == null || this.dashboard.notificationItems.size() <= 0) {
                return true;
            }
            if (s.length() > 0) {
                // Only the first matching item is shown
                boolean filteredNotifications = false;
                for (int i = 0; i < this.dashboard.notificationItems.size(); ++i) {
                    if (!filteredNotifications) {
                        for (int j = 0; j < this.dashboard.notificationItems.get(i).subMenus.size(); ++j) {
                            // For item A with submenu "Sales Report" and item B with "Sales
                            // Entry", the query "SALES" matches A first, so the list holds only A;
                            // a query that matches nothing leaves the current adapter in place.
                            if (this.dashboard.notificationItems.get(i).subMenus.get(j).getStrSubMenu().toLowerCase().contains(s.toLowerCase())) {
                                this.dashboard.filteredNotifications = new ArrayList<NotificationItem>();
                                Log.d("success11", "inpos" + i + this.dashboard.notificationItems.get(i).subMenus.toString());
                                this.dashboard.filteredNotifications.add(this.dashboard.notificationItems.get(i));
                                final DashboardFragment dashboard = this.dashboard;
                                final ArrayList<NotificationItem> filteredNotifications2 = dashboard.filteredNotifications;
                                final FragmentActivity activity = this.dashboard.getActivity();
                                final DashboardFragment.MenuClickHandler offerNavigator = new DashboardFragment.MenuClickHandler();
                                dashboard.notificationAdapter = new MenuAdapter(activity, offerNavigator, filteredNotifications2);
                                this.dashboard.recyclerView.setAdapter(dashboard.notificationAdapter);
                                this.dashboard.notificationAdapter.notifyDataSetChanged();
                                filteredNotifications = true;
                            }
                        }
                    }
                }
            }
            else {
                Log.d("1log", "ss1");
            }
        }
        else {
            Log.d("1log", "ss");
            // An empty query seen while the search preference is "false" only sets it to "true";
            // any other empty query triggers the reload.
            if (PrefsHelper.valueEquals(this.dashboard.prefs, "search", "false")) {
                this.dashboard.prefs.putString("search", "true");
            }
            else {
                final Looper mainLooper = Looper.getMainLooper();
                // The reload runs on the main thread 1500 ms later, so the full list comes back
                // after a delay.
                new Handler(mainLooper).postDelayed(new ReloadAdapterTask(this), 1500L);
            }
        }
        // Returning true tells SearchView the change was handled.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(final String s) {
        Log.d("onQueryTextChange2", s);
        return true;
    }
}
