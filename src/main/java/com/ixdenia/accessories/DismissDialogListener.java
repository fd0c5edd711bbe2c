package com.ixdenia.accessories;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the dialog whichever button was pressed; `which` is ignored.
 * As a view click listener it closes the summary's popupWindow, which must already exist when the
 * click arrives.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final FinalSummary summary;

    public DismissDialogListener() {
        this.summary = null;
    }

    public DismissDialogListener(FinalSummary summary) {
        super();
        this.summary = summary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(View v) {
        this.summary.popupWindow.dismiss();
    }
}
