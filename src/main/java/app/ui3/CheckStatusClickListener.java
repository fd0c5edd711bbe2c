package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderCallback;

import com.ixdenia.items.ItemData;

/**
 * Check Status tap on a beneficiary card: hands the row's beneficiary to the adapter's callback.
 * With no callback registered the tap is ignored.
 */
public final class CheckStatusClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter2 adapter;
    public final BeneficiaryAdapter2.BeneficiaryViewHolder holder;

    public CheckStatusClickListener(BeneficiaryAdapter2 adapter, BeneficiaryAdapter2.BeneficiaryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        OrderCallback callback = adapter.callback;
        if (callback == null) {
            return;
        }
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ItemData item = adapter.visibleItems.get(position);
        callback.onSuccess(item);
    }
}
