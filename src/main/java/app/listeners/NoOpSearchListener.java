package app.listeners;

import androidx.appcompat.widget.SearchView;

/**
 * Implements SearchView.l_2 (OnQueryTextListener) and does nothing with the query.
 */
public final class NoOpSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
