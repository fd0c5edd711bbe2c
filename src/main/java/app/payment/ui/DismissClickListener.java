package app.payment.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final UpiPaymentFragment fragment;

    public DismissClickListener(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomSheet.dismiss();
    }
}
