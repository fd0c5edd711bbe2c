package app.matm;

import app.callback.DismissCallback;

import com.ixdenia.matm.MatmCommissionReport;

public final class MatmCommissionCallback implements DismissCallback {
    public final MatmCommissionReport report;

    public MatmCommissionCallback(MatmCommissionReport report) {
        this.report = report;
    }

    /**
     * Closes the report's helper dialog; helper must be set before this runs.
     */
    @Override // app.callback.DismissCallback
    public final void onDismiss() {
        this.report.helper.dismiss();
    }
}
