/*
 * Hides the variable margin screen's floating button while the list scrolls with a positive
 * vertical delta, and shows it again for any other delta, including zero.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.VariableMargin;

public final class VariableMarginScrollListener extends RecyclerView.OnScrollListener {
    public final VariableMargin margin;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FloatingActionButton floatingActionButton = this.margin.fab;
        if (dy > 0) {
            floatingActionButton.hide();
            return;
        }
        floatingActionButton.show();
    }

    public VariableMarginScrollListener(VariableMargin variableMargin) {
        this.margin = variableMargin;
    }
}
