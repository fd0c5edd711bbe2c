/*
 * Handles search box events by returning false for both, so the SearchView carries out its default
 * action each time.
 */
package app.approval;

import androidx.appcompat.widget.SearchView;

// Search query listener
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
