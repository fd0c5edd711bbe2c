/*
 * Clear handler for the whitelist form: it writes empty strings for all five input keys into the
 * activity's session store, then dismisses the whitelist sheet.
 */
package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class WhitelistClearClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;
    @Override
    public void onClick(View view) {
        WhitelistApprovalActivity act = this.activity;
        act.sessionStore.putText("input2_key", "");
        act.sessionStore.putText("input3_key", "");
        act.sessionStore.putText("input4_key", "");
        act.sessionStore.putText("input5_key", "");
        act.sessionStore.putText("input1_key", "");
        // The sheet is closed only after every stored value has been blanked.
        act.whitelistSheet.dismiss();
    }

    public WhitelistClearClickListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }
}
