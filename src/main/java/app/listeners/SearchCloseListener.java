package app.listeners;

import androidx.appcompat.widget.SearchView;

/**
 * Close of the dashboard menu search. Returns false so the search view clears itself; the empty
 * query then reaches SearchQueryListener, which brings the full menu back.
 */
public final class SearchCloseListener implements SearchView.OnCloseListener {
    @Override
    public boolean onClose() {
        return false;
    }
}
