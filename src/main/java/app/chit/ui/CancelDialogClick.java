/*
 * Click listener that closes the activity's terms popup; the popup is read from the activity at
 * click time.
 */
package app.chit.ui;

import android.view.View;

import com.ixdenia.chit.ChitGroupAvailibalitySeperate;

public final class CancelDialogClick implements View.OnClickListener {
    public final ChitGroupAvailibalitySeperate activity;

    public CancelDialogClick(ChitGroupAvailibalitySeperate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.termsPopup.dismiss();
    }
}
