/*
 * On click, dismisses the MoneytransferActivity's current dialog and then clears the activity's
 * reference to it.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

public final class DismissDialogClickListener6 implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public DismissDialogClickListener6(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoneytransferActivity activity = this.activity;
        // activity.dialog must be non-null when this runs, because it is dereferenced before being
        // cleared.
        activity.dialog.dismiss();
        activity.dialog = null;
    }
}
