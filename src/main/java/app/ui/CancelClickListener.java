/*
 * Closes UI on click: as a dialog button listener it cancels the dialog, and as a view click
 * listener it dismisses the given fragment's popup window.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

public final class CancelClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final CallBackFragment2 fragment;

    /**
     * With no fragment, only the dialog callback can be used, since the view callback reads
     * fragment.popupWindow.
     */
    public CancelClickListener() {
        this.fragment = null;
    }

    public CancelClickListener(CallBackFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    @Override
    public final void onClick(View view) {
       fragment.popupWindow.dismiss();
    }
}
