/*
 * Click handler for one card in PaymentHeadingAdapter. It passes the card's bound position and
 * title to the adapter's HeadingItemClickListener with the source tag "Payment Menu Adapter",
 * which tells this menu apart from the other heading menu.
 */
package in.raltevik.payment.sdk.Adapter;

import android.view.View;

public final class PaymentHeadingClickListener
implements View.OnClickListener {
    public final PaymentHeadingAdapter adapter;
    public final int position;
    public final HeadingListResponse headingListResponse;

    public PaymentHeadingClickListener(PaymentHeadingAdapter adapter, int position, HeadingListResponse headingListResponse) {
        this.adapter = adapter;
        this.position = position;
        this.headingListResponse = headingListResponse;
    }

    @Override
    public final void onClick(View view) {
        // Reads the adapter field on each click, so it uses whatever listener the adapter holds at
        // that moment.
        HeadingItemClickListener headingItemClickListener = this.adapter.headingItemClickListener;
        String text = this.headingListResponse.getText();
        headingItemClickListener.onClick(this.position, text, "Payment Menu Adapter");
    }
}
