package com.ixdenia.accessories;

import android.view.View;

/**
 * Closes the summary's popupWindow, which must already exist when the click arrives.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final FinalSummary summary;

    public DismissDialogListener(FinalSummary summary) {
        super();
        this.summary = summary;
    }

    @Override
    public final void onClick(View v) {
        this.summary.popupWindow.dismiss();
    }
}
