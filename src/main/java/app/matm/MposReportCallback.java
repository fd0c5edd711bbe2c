package app.matm;

import app.callback.DismissCallback;

import com.ixdenia.matm.MPOSReportActivity;

public final class MposReportCallback implements DismissCallback {
    public final MPOSReportActivity activity;

    public MposReportCallback(MPOSReportActivity mPOSReportActivity) {
        this.activity = mPOSReportActivity;
    }

    /**
     * Closes whichever dialog activity.helper holds at click time; helper must not be null.
     */
    @Override // app.callback.DismissCallback
    public final void onDismiss() {
        this.activity.helper.dismiss();
    }
}
