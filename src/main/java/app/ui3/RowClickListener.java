/*
 * Click handler for a beneficiary row that forwards the row's item to the adapter's OrderCallback.
 * The "bind" preference decides how the row position is read: "Yes" uses
 * getBindingAdapterPosition, any other value uses getAbsoluteAdapterPosition. The click is ignored
 * when the holder has no position or no callback is set.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.OrderCallback;
import app.common.PrefsHelper;
import com.ixdenia.items.ItemData;

public final class RowClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter2.BeneficiaryViewHolder holder;
    public final BeneficiaryAdapter2 binder;

    public RowClickListener(BeneficiaryAdapter2 binder, BeneficiaryAdapter2.BeneficiaryViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ItemData item = null;
        // getBindingAdapterPosition is the index within this adapter, while
        // getAbsoluteAdapterPosition is the index across the RecyclerView's whole adapter chain;
        // the two differ only when this adapter is nested, e.g. inside a ConcatAdapter.
        if (PrefsHelper.valueEquals(binder.preferences, "bind", "Yes")) {
            // NO_POSITION means the row is being removed or has not been laid out yet, so there is
            // no item to send.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            item = binder.visibleItems.get(holder.getBindingAdapterPosition());
            OrderCallback orderCallback = binder.callback;
            if (orderCallback == null) {
                return;
            }
            // Both outcomes of the text19 test make the same call, passing the position, then
            // text3, text4, text1, text18, text2, text5, text6 and the item in that order. text19
            // must be non-null, since equals is called on it.
            if (item.text19.equals("0")) {
                orderCallback.submitOrderForm(holder.getBindingAdapterPosition(), item.text3, item.text4, item.text1, item.text18, item.text2, item.text5, item.text6, item);
                return;
            }
            orderCallback.submitOrderForm(holder.getBindingAdapterPosition(), item.text3, item.text4, item.text1, item.text18, item.text2, item.text5, item.text6, item);
        } else if (PrefsHelper.valueEquals(binder.preferences, "bind", "No")) {
            if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            item = binder.visibleItems.get(holder.getAbsoluteAdapterPosition());
            OrderCallback orderCallback2 = binder.callback;
            if (orderCallback2 == null) {
                return;
            }
            if (item.text19.equals("0")) {
                orderCallback2.submitOrderForm(holder.getAbsoluteAdapterPosition(), item.text3, item.text4, item.text1, item.text18, item.text2, item.text5, item.text6, item);
                return;
            }
            orderCallback2.submitOrderForm(holder.getAbsoluteAdapterPosition(), item.text3, item.text4, item.text1, item.text18, item.text2, item.text5, item.text6, item);
        } else {
            // Fallback when "bind" equals neither "Yes" nor "No"; it repeats the "No" logic
            // exactly.
            if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            item = binder.visibleItems.get(holder.getAbsoluteAdapterPosition());
            OrderCallback orderCallback3 = binder.callback;
            if (orderCallback3 == null) {
                return;
            }

            if (item.text19.equals("0")) {
                orderCallback3.submitOrderForm(holder.getAbsoluteAdapterPosition(), item.text3, item.text4, item.text1, item.text18, item.text2, item.text5, item.text6, item);
                return;
            }
            orderCallback3.submitOrderForm(holder.getAbsoluteAdapterPosition(), item.text3, item.text4, item.text1, item.text18, item.text2, item.text5, item.text6, item);
        }
    }
}
