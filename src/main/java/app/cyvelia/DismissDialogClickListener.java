/*
 * Click listener that dismisses the activity's qrPopup; the field is read at click time, so the
 * popup must exist by then.
 */
package app.cyvelia;

import android.view.View;

import com.ixdenia.cyvelia.CyveLiaActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final CyveLiaActivity activity;

    public DismissDialogClickListener(CyveLiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.qrPopup.dismiss();
    }
}
