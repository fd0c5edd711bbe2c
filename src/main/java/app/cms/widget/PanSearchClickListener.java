/*
 * Starts a fresh report search for the PAN activity. It stores the typed account, closes the date
 * popup if it is showing, resets page to 1, and empties and redraws the adapter's rows before
 * calling loadReport.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.PanActivity;

public final class PanSearchClickListener implements View.OnClickListener {
    public final PanActivity activity;
    public PanSearchClickListener(PanActivity panActivity) {
        this.activity = panActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.account = this.activity.accountInput.getText().toString();
        if (this.activity.datePopup != null && this.activity.datePopup.isShowing()) {
            this.activity.datePopup.dismiss();
        }

        // The page and the rows are reset before loadReport runs, so it begins at page 1 with an
        // empty list.
        this.activity.page = 1;
        if (this.activity.adapter != null) {
            PanActivity panActivity = this.activity;
            panActivity.adapter.rows.clear();
            panActivity = this.activity;
            panActivity.adapter.notifyDataSetChanged();
        }

        this.activity.loadReport();
    }
}
