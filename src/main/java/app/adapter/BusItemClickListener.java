/*
 * Forwards a tap on one bus row to the adapter's callback, passing the row position captured when
 * that row was bound.
 */
package app.adapter;

import android.view.View;

public final class BusItemClickListener implements View.OnClickListener {
    public final BusListAdapter adapter;
    public final int position;

    public BusItemClickListener(BusListAdapter busListAdapter, int i) {
        this.adapter = busListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onDelete(this.position);
    }
}
