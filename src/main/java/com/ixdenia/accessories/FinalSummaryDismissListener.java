/*
 * Closes the summary screen's popup window when the bound view is tapped.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class FinalSummaryDismissListener implements View.OnClickListener {
    public final FinalSummary summary;

    public FinalSummaryDismissListener(FinalSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void onClick(View v) {
        summary.popupWindow.dismiss();
    }
}
