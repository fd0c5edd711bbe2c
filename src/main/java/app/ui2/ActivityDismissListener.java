/*
 * Click handler that only dismisses the popupDialog of its AccSeperateActiivty; popupDialog must
 * be non-null when the view is tapped.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class ActivityDismissListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public ActivityDismissListener(AccSeperateActiivty accSeperateActiivty) {
        this.activity = accSeperateActiivty;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popupDialog.dismiss();
    }
}
