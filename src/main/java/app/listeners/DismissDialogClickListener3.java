/*
 * Click handler that dismisses the money transfer screen's dialog; the dialog field must be set
 * before the listener fires.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

public final class DismissDialogClickListener3 implements View.OnClickListener {

    public final MoneytransferActivity activity;

    public DismissDialogClickListener3(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
