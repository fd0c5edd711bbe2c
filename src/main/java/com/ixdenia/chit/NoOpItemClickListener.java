/*
 * Item-click listener that ignores clicks, for lists needing no action.
 */
package com.ixdenia.chit;

public final class NoOpItemClickListener implements ChitGroupAdapter.OnItemClickListener {
    @Override
    public final void onItemClick(int position) {

    }
}
