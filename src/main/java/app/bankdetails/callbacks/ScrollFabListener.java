/*
 * Scroll listener that hides the activity's floating action button while dy is positive and shows
 * it for every other value.
 */
package app.bankdetails.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.wallettobank.BankDetailsActivity;

public final class ScrollFabListener extends RecyclerView.OnScrollListener {
    public final BankDetailsActivity activity;

    public ScrollFabListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    // Toggles the button depending on the vertical scroll direction.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton fab = activity.fab;
        // A dy of zero, as in a callback with no vertical movement, also shows the button.
        if (dy > 0) {
            fab.hide();
        } else {
            fab.show();
        }
    }
}
