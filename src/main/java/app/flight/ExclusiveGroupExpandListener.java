/*
 * Keeps one group of the fare list expanded: on each expand it collapses the previously recorded
 * group in the static expandableListView, then records the new one.
 */
package app.flight;

import android.widget.ExpandableListView;

import com.ixdenia.Flight.FlightFareListActivity;

public final class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    /**
     * Starts at -1, meaning no group has been recorded yet.
     */
    public int expandedGroupPosition = -1;

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != this.expandedGroupPosition) {
            FlightFareListActivity.expandableListView.collapseGroup(this.expandedGroupPosition);
        }
        this.expandedGroupPosition = groupPosition;
    }
}
