/*
 * Starts a fresh report search in CmsActivity, taking the account input text as the filter.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.CmsActivity;

public final class CmsSearchClickListener implements android.view.View.OnClickListener {
    public final CmsActivity activity;

    @Override
    public final void onClick(final View v) {
        this.activity.accountFilter = this.activity.accountInput.getText().toString();
        if (this.activity.datePopup != null && this.activity.datePopup.isShowing()) {
            this.activity.datePopup.dismiss();
        }
        // Paging restarts at 1 and existing rows are cleared before loadReport, so results from an
        // earlier filter don't mix with the new ones.
        this.activity.pageNumber = 1;
        if (this.activity.adapter != null) {
            this.activity.adapter.rows.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.loadReport();
    }

    public CmsSearchClickListener(final CmsActivity activity) {
        this.activity = activity;
    }
}
