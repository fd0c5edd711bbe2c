/*
 * On click, closes the activity's filter popup, stores the text of selectTypeInput as
 * accountNumber, and then starts fetchWhitelistData.
 */
package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class WhitelistSubmitClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public WhitelistSubmitClickListener(WhitelistApprovalActivity whitelistApprovalActivity) {
        this.activity = whitelistApprovalActivity;
    }

    public final void onClick(View view) {
        WhitelistApprovalActivity whitelistApprovalActivity = this.activity;
        whitelistApprovalActivity.filterPopup.dismiss();
        // accountNumber is written before the fetch is started, so the new value is already on the
        // activity when fetchWhitelistData runs.
        whitelistApprovalActivity.accountNumber = whitelistApprovalActivity.selectTypeInput.getText().toString();
        String str = whitelistApprovalActivity.fromDate;
        ArrayList<HashMap<String, String>> arrayList = WhitelistApprovalActivity.savedWhitelistRows;
        String str2 = whitelistApprovalActivity.toDate;
        whitelistApprovalActivity.fetchWhitelistData();
    }
}
