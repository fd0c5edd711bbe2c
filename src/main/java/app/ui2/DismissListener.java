/*
 * Click handler that dismisses the activity's dialog field, which must already be set when the
 * click arrives.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class DismissListener implements View.OnClickListener {
    private final AccSeperateActiivty activity;

    public DismissListener(AccSeperateActiivty actiivty) {
        this.activity = actiivty;
    }

    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
