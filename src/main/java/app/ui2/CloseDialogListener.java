/*
 * Dismisses the owning dashboard's form popup when the attached view is clicked, and changes
 * nothing else.
 */
package app.ui2;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {

    public final DashboardFragment owner;

    public CloseDialogListener(DashboardFragment parent) {
        owner = parent;
    }

    @Override
    public final void onClick(View view) {
        this.owner.formPopup.dismiss();
    }

}
