/*
 * Click handler bound to one BoardingPointAdapter and one PaymentInfo item; on a click it passes
 * the clicked view and the item's value, type and code to BoardingPointAdapter.selectPoint.
 */
package app.ui;

import android.view.View;

import app.model.PaymentInfo;

public final class ItemClickListener implements View.OnClickListener {
    public final BoardingPointsFragment.BoardingPointAdapter handler;
    public final PaymentInfo item;

    public ItemClickListener(BoardingPointsFragment.BoardingPointAdapter r, PaymentInfo paymentInfo) {
        this.handler = r;
        this.item = paymentInfo;
    }

    @Override
    public final void onClick(View v) {
        PaymentInfo paymentInfo = this.item;
        String s = paymentInfo.value;
        String s2 = paymentInfo.type;
        BoardingPointsFragment.BoardingPointAdapter.selectPoint(this.handler, v, s, s2, paymentInfo.code);
    }
}
