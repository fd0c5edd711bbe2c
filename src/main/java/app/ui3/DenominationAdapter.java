package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.DenominationListAdapter;

/**
 * Denomination rows of a voucher provider; a tap goes through CallbackClickListener to callback.
 */
public abstract class DenominationAdapter extends RecyclerView.Adapter<DenominationAdapter.DenominationViewHolder> {
    public DenominationListAdapter.SelectionListener callback;

    public static class DenominationViewHolder extends RecyclerView.ViewHolder {
        public DenominationViewHolder(View view) {
            super(view);
        }
    }
}
