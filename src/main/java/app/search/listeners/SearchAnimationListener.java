/*
 * Animator listener for the search layout whose callbacks do no work: start, cancel and repeat are
 * empty, and onAnimationEnd only reads a static MaterialSearchView field into a local.
 */
package app.search.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.miguelcatalan.materialsearchview.d_2;

public final class SearchAnimationListener extends AnimatorListenerAdapter
{
    public final SearchAnimationCallback searchView;
    public final View layout;

    /**
     * Keeps the layout as a plain View and stores the d_2 argument under the
     * SearchAnimationCallback field type.
     */
    public SearchAnimationListener( final RelativeLayout searchLayout,  final d_2 searchView)
    {
        super();
        this.searchView = searchView;
        this.layout = searchLayout;
    }

    @Override
    public void onAnimationCancel( Animator animation)
    { }

    @Override
    public void onAnimationEnd( Animator animation)
    {
        int i = MaterialSearchView.u;
    }

    @Override
    public void onAnimationRepeat( Animator animation)
    { }

    @Override
    public void onAnimationStart( Animator animation)
    { }
}
