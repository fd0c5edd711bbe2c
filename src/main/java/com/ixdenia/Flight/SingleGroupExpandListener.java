/*
 * Collapses the previously expanded group of FlightGetTicket's static list whenever a different
 * group expands, keeping only one open through this listener.
 */
package com.ixdenia.Flight;

import android.widget.ExpandableListView;

public final class SingleGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    /**
     * -1 means no group has been expanded yet.
     */
    public int expandedGroup = -1;

    @Override
    public final void onGroupExpand(int groupPosition) {
        if(groupPosition != expandedGroup){
            FlightGetTicket.expandableListView.collapseGroup(expandedGroup);
        }
        expandedGroup = groupPosition;
    }
}
