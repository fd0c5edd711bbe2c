/*
 * Turns a click on a beneficiary row into a payment start on the adapter's listener. It sends the
 * row position and four of the item's text fields. Nothing happens when no listener is set or the
 * item's flag does not match.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.items.ItemData;

public final class ItemClickListener7 implements View.OnClickListener {
    public final ItemData account;
    public final BeneficiaryAdapter holder;
    public final int position;

    public ItemClickListener7(int position, BeneficiaryAdapter holder, ItemData account) {
        this.holder = holder;
        this.account = account;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The listener is read at click time, so one set after the row was bound still takes
        // effect.
        if (this.holder.listener == null) {
            return;
        }
        ItemData account = this.account;
        // Only items flagged with "1" forward the click.
        if (account.text20.equals("1")) {
            this.holder.listener.onPaymentStarted(this.position, account.text18, account.text1, account.text4, account.text3);
        }
    }
}
