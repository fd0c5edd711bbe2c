/*
 * View animation listener that switches the animated view's drawing cache: c turns it on, b reads
 * a static MaterialSearchView field and turns it off, and a does nothing.
 */
package app.search.listeners;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.miguelcatalan.materialsearchview.d_2;

public final class SearchCloseListener implements ViewPropertyAnimatorListener {

    public final SearchAnimationCallback searchView;

    /**
     * Stores the d_2 argument under the SearchAnimationCallback field type.
     */
    public SearchCloseListener( d_2 searchView)
    {
        super();
        this.searchView = searchView;
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b(View view) {
        int i = MaterialSearchView.u;
        view.setDrawingCacheEnabled(false);
    }

    @Override
    public void c(View view) {
        view.setDrawingCacheEnabled(true);
    }
}
