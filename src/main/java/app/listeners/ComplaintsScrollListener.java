/*
 * Hides the activity's floating action button while the list scrolls down and shows it again on
 * any upward scroll or a zero vertical change.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.MyComplaintsActivity;

public final class ComplaintsScrollListener extends RecyclerView.OnScrollListener {
    public final MyComplaintsActivity activity;
    public ComplaintsScrollListener(MyComplaintsActivity a) { this.activity = a; }
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //scroll down
        if (dy > 0) {
            activity.fab.hide();
        } else {
            activity.fab.show();
        }
    }
}
