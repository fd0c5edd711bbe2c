/*
 * Starts MyComplaintsDetailViewActivity for one complaint row, passing that row's txnId under
 * "txnid" together with the marker extra "load".
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.ixdenia.MyComplaintsDetailViewActivity;

/**
 * Opens complaint details for the visibleItems entry at the bind-time position, the row tapped.
 */
public final class ComplaintDetailClickListener implements View.OnClickListener {
    public final int position;
    public final ComplaintAdapter adapter;

    public ComplaintDetailClickListener(ComplaintAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ComplaintAdapter adapter = this.adapter;
        // visibleItems is read at click time, so if a filter has swapped the list since binding,
        // this position may point at a different entry or fall out of range.
        int pos = this.position;
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when adapter.context is not an
        // Activity.
        adapter.context.startActivity(
                new Intent(adapter.context, MyComplaintsDetailViewActivity.class)
                        .putExtra("txnid", adapter.visibleItems.get(pos).txnId)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("load", "load")
        );
    }
}
