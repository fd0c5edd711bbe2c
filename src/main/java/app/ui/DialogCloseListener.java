/*
 * Click handler that dismisses the previewPopup of the DetailDialogFragment it was built with.
 */
package app.ui;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {

    public final DetailDialogFragment fragment;

    public DialogCloseListener(DetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.previewPopup.dismiss();
    }
}
