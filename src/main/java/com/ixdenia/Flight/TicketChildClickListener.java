/*
 * A child click listener that returns false for every row, leaving the click unhandled so the
 * list's default handling applies.
 */
package com.ixdenia.Flight;

import android.view.View;
import android.widget.ExpandableListView;

public final class TicketChildClickListener implements ExpandableListView.OnChildClickListener {
    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        return false;
    }
}
