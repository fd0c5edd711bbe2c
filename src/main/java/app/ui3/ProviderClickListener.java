/*
 * Handles a tap on a provider row. It records the row as selected, redraws the list so the
 * selection shows, and asks the activity to open that service item.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.ServiceProviderActivity;

import java.io.IOException;

public final class ProviderClickListener implements View.OnClickListener {

    public final DialogHelper adapter;
    public final DialogHelper.ProviderViewHolder holder;
    public final int mPosition;

    public ProviderClickListener(DialogHelper dialogHelper, DialogHelper.ProviderViewHolder holder, int position) {
        this.adapter = dialogHelper;
        this.holder = holder;
        this.mPosition = position;
    }

    @Override
    public final void onClick(View view) {

        // Selection uses the holder's live adapter position, while the item opened below uses the
        // position captured at bind time. These differ if the list changed since binding.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();

        // The listener is cast to ServiceProviderActivity. Another listener type throws a
        // ClassCastException, which this catch does not handle.
        if (adapter.listener != null) {
            try {
                ((ServiceProviderActivity) adapter.listener).openServiceItem(mPosition);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
