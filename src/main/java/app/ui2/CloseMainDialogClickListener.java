/*
 * Closes the activity's mainDialog on click; the dialog must already exist by then, because it is
 * dismissed directly.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class CloseMainDialogClickListener implements View.OnClickListener {
    public CloseMainDialogClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    public final AccSeperateActiivty activity;

    @Override
    public final void onClick(View view) {

        activity.mainDialog.dismiss();
    }
}
