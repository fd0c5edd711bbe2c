/*
 * Reacts to a click on a verification row by reading that row's status. Unless the status is DONE
 * or Pending, it reports the position to the adapter's listener as a result. The position is fixed
 * when the listener is built.
 */
package app.ui3;

import android.view.View;

import java.util.HashMap;

public final class StatusClickListener implements View.OnClickListener {

    public final AepsVerifyAdapter adapter;
    public final int position;

    public StatusClickListener(AepsVerifyAdapter adapterInstance, int adapterPosition) {
        this.adapter = adapterInstance;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View v) {

        AepsVerifyAdapter adapter = this.adapter;

        HashMap<String, String> item =
                adapter.items.get(position);

        String status = item.get("status");

        // 🚫 Do nothing if DONE or Pending
        if (status.equals("DONE") ||
                status.equals("Pending")) {

            // Matching is exact and case-sensitive, so a status of "done" still sends the request.
            return;
        }

        // 🔥 Call verify request
        adapter.listener.onResult(
                String.valueOf(position),
                String.valueOf(position),
                "",
                ""
        );
    }
}
