package app.ui;

import android.view.View;

/**
 * Cancel button of CallBackFragment2's "Get CallBack From ?" popup: closes the popup.
 */
public final class PriceFieldAdapter implements View.OnClickListener {
    public final CallBackFragment2 owner;

    public PriceFieldAdapter(CallBackFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }
    }
}
