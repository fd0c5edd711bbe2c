/*
 * Forwards a click on a boarding-point row to the adapter's static selectPoint, passing the host
 * adapter, the clicked view and the stored PaymentInfo's value, type and code.
 */
package app.ui;

import android.view.View;

import app.model.PaymentInfo;

public final class ActionClickListener implements View.OnClickListener {
    public final BoardingPointsFragment.BoardingPointAdapter actionHost;
    public final PaymentInfo actionArgs;

    @Override
    public final void onClick(View view) {
        PaymentInfo paymentInfo = this.actionArgs;
        BoardingPointsFragment.BoardingPointAdapter.selectPoint(this.actionHost, view, paymentInfo.value, paymentInfo.type, paymentInfo.code);
    }

    public ActionClickListener(BoardingPointsFragment.BoardingPointAdapter actionHost, PaymentInfo actionArgs) {
        this.actionHost = actionHost;
        this.actionArgs = actionArgs;
    }
}
