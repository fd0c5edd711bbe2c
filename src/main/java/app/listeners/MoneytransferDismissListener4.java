package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

/**
 * OnClickListener for money transfer popup dismiss button.
 * Dismisses fundAddPopup and sets it to null.
 */
public final class MoneytransferDismissListener4 implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public MoneytransferDismissListener4(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MoneytransferActivity act = activity;
        // Requires fundAddPopup to be set. It is cleared after dismissing so no dismissed popup
        // stays referenced.
        act.fundAddPopup.dismiss();
        act.fundAddPopup = null;
    }
}
