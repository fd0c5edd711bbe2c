/*
 * Closes the money transfer activity's popup on click and drops the activity's reference to it.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

public final class DialogDismissListener5 implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public DialogDismissListener5(MoneytransferActivity moneytransferActivity) {
        this.activity = moneytransferActivity;
    }

    @Override
    public final void onClick(View view) {
        MoneytransferActivity activity = this.activity;
        activity.popup.dismiss();
        // Nulling the field lets code that checks popup for null treat it as gone.
        activity.popup = null;
    }
}
