/*
 * Scroll listener for MemberBalanceActivity's list that shows the filter button whenever a scroll
 * step has dy of zero or less; steps with a positive dy leave the button as it is.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.MemberBalanceActivity;

public final class MemberBalanceScrollListener extends RecyclerView.OnScrollListener {

    public final MemberBalanceActivity activity;

    public MemberBalanceScrollListener(MemberBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {

            activity.filterFab.show();
        }
    }
}
