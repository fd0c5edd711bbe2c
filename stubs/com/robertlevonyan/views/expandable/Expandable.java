package com.robertlevonyan.views.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the Expandable library's layout (com.robertlevonyan.views:expandable, not served):
 * a vertical layout whose first child is the header; a header click shows or hides the rest.
 */
public class Expandable extends LinearLayout {
    public boolean expanded = true;

    public Expandable(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public Expandable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The header's click listener: collapses an expanded layout, expands a collapsed one. */
    public static void a(Expandable expandable) {
        expandable.expanded = !expandable.expanded;
        for (int i = 1; i < expandable.getChildCount(); i++) {
            expandable.getChildAt(i).setVisibility(expandable.expanded ? VISIBLE : GONE);
        }
    }
}
