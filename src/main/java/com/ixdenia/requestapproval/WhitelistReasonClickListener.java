/*
 * Sends the reason entered in the bottom sheet. An empty field shows a toast and stops there.
 * Otherwise the text is stored in the session store under "reasonvalue", the sheet is dismissed
 * and a ReasonSubmitTask is started.
 */
package com.ixdenia.requestapproval;

import android.view.View;
import android.widget.Toast;

import util.PrefsHelper;
import util.StringUtils;

public final class WhitelistReasonClickListener implements View.OnClickListener
{
    public final WhitelistApprovalActivity activity;
    
    public WhitelistReasonClickListener(final WhitelistApprovalActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (StringUtils.isEmpty(this.activity.aadhaarInput, "")) {
            Toast.makeText(this.activity, "Enter Reason ", Toast.LENGTH_SHORT).show();
            return;
        }
        // The value is stored before execute is called, so it is already saved when the task
        // starts.
        PrefsHelper.saveValue(this.activity.aadhaarInput, this.activity.sessionStore, "reasonvalue");
        this.activity.bottomSheetDialog.dismiss();
        this.activity.new ReasonSubmitTask().execute(new Void[0]);
    }
}
