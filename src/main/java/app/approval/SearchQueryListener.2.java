package app.approval;

import androidx.appcompat.widget.SearchView;

/**
 * Both handlers return false, leaving every query to the SearchView's default handling.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextChange(String str) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }
}
