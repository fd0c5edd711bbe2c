/*
 * Starts a fresh report search for the insurance activity. It captures the typed account number,
 * closes the date popup if it is open, rewinds paging to page 1, and empties and redraws the
 * adapter's items before calling fetchReport.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.BuyinsuranceActivity;

public final class BuyInsuranceSearchClickListener implements View.OnClickListener {
    public final BuyinsuranceActivity activity;
    public BuyInsuranceSearchClickListener(BuyinsuranceActivity buyinsuranceActivity) {
        this.activity = buyinsuranceActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.accountNo = this.activity.accountNoInput.getText().toString();
        if (this.activity.datePopup != null && this.activity.datePopup.isShowing()) {
            this.activity.datePopup.dismiss();
        }

        // The page number and the list are reset before fetchReport runs, so it starts from page 1
        // with an empty adapter.
        this.activity.pageNumber = 1;
        if (this.activity.adapter != null) {
            BuyinsuranceActivity buyinsuranceActivity = this.activity;
            buyinsuranceActivity.adapter.items.clear();
            buyinsuranceActivity = this.activity;
            buyinsuranceActivity.adapter.notifyDataSetChanged();
        }

        this.activity.fetchReport();
    }
}
