/*
 * Handles a click on a denomination row. It logs, asks the adapter to redraw every row, and then,
 * if the adapter has a callback, casts it to DenominationPickerListener and passes it the position
 * captured when the listener was made.
 */
package app.ui3;

import android.util.Log;
import android.view.View;

import app.listeners.DenominationPickerListener;

import java.io.IOException;

public final class CallbackClickListener implements View.OnClickListener {

    public final DenominationAdapter adapter;
    public final DenominationAdapter.DenominationViewHolder holder;
    /**
     * This is the position fixed at bind time, and it is the value reported to the listener.
     */
    public final int position;

    public CallbackClickListener(DenominationAdapter adapterInstance, DenominationAdapter.DenominationViewHolder viewHolder, int adapterPosition) {
        this.adapter = adapterInstance;
        this.holder = viewHolder;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View v) {

        Log.d("ckcc", "ss");

        // 🔥 Get adapter position
        holder.getAdapterPosition();

        // 🔥 Trigger full adapter refresh
        this.adapter.notifyDataSetChanged();

        // 🔥 Notify listener if available
        if (this.adapter.callback != null) {

            Log.d("click122", "sss");

            try {
                // The cast requires the adapter's callback to be a DenominationPickerListener.
                // Only an IOException raised by the listener is caught here.
                DenominationPickerListener listener =
                        (DenominationPickerListener) this.adapter.callback;

                listener.onDenominationSelected(position);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
