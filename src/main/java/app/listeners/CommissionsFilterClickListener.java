/*
 * Applies the commission-history filter popup. It copies the chosen dates and the typed member and
 * sub-account ids into the activity's static filter fields, closes the popup and resets the static
 * record lists and page number. Only then does it call fetchHistory, so the fetch sees the new
 * filter.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.CommissionsHistoryActivity;

import java.util.ArrayList;

public final class CommissionsFilterClickListener implements View.OnClickListener {
    public final CommissionsHistoryActivity activity;

    public CommissionsFilterClickListener(CommissionsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommissionsHistoryActivity parent = activity;
        // The date values come from the activity's instance fields placeholderText and
        // placeholderLabel, not from the popup's inputs.
        CommissionsHistoryActivity.fromDate = parent.placeholderText;
        CommissionsHistoryActivity.toDate = parent.placeholderLabel;
        CommissionsHistoryActivity.memberId = CommissionsHistoryActivity.memberIdInput.getText().toString();
        CommissionsHistoryActivity.subAccountId = CommissionsHistoryActivity.subAccountInput.getText().toString();
        if (parent.filterPopup != null && parent.filterPopup.isShowing()) {
            parent.filterPopup.dismiss();
        }
        // Fresh lists and page 1 make the fetch start over from the first page, not add the new
        // filter's results to rows from the old one.
        CommissionsHistoryActivity.allRecords = new ArrayList<>();
        CommissionsHistoryActivity.tabRecords = new ArrayList<>();
        CommissionsHistoryActivity.records = new ArrayList<>();
        CommissionsHistoryActivity.pageNumber = 1;
        parent.fetchHistory();
    }
}
