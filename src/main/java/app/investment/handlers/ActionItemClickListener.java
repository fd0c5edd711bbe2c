/*
 * Row click handler for MoreActionsAdapter that forwards the clicked item's action to the
 * adapter's listener.
 */
package app.investment.handlers;

import android.view.View;

public final class ActionItemClickListener implements View.OnClickListener {
            public final MoreActionsAdapter adapter;
            public final int position;

            public ActionItemClickListener(MoreActionsAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public final void onClick(View v) {
                // Reads "type" and "hints" from the item at the bind-time position and passes
                // them, with two empty strings, to submitOrder.
                adapter.listener.submitOrder(adapter.items.get(position).get("type"), adapter.items.get(position).get("hints"), "", "");
            }
}
