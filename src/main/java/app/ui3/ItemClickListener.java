package app.ui3;

import android.view.View;

import com.ixdenia.items.ItemData;

/**
 * Delete button of a copy-beneficiary row: hands the row position captured at bind time to the
 * adapter's listener as a row action (onPageLoaded), as ItemClickListener7 hands on the Copy
 * button.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final BeneficiaryAdapter holder;
    public final ItemData account;

    public ItemClickListener(int position, BeneficiaryAdapter holder, ItemData account) {
        this.position = position;
        this.holder = holder;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.listener == null) {
            return;
        }
        this.holder.listener.onPageLoaded(this.position);
    }
}
