package app.ui3;

import android.view.View;

import app.api.OrderCallback;

import com.ixdenia.items.ItemData;

/**
 * Delete tap on a beneficiary card: hands the row's position and beneficiary id (text3) to the
 * adapter's callback. With no callback registered the tap is ignored.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter2 adapter;
    public final BeneficiaryAdapter2.BeneficiaryViewHolder holder;

    public HolderClickListener(BeneficiaryAdapter2 adapter, BeneficiaryAdapter2.BeneficiaryViewHolder holder) {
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
        ItemData item = adapter.visibleItems.get(position);
        callback.onFailure2(position, item.text3);
    }
}
