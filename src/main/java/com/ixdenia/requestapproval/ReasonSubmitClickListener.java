/*
 * Submits a reason from RequestApprovalActivity. If reasonInput is empty, a short toast asks for a
 * reason and nothing else happens. Otherwise the text is saved under "reasonvalue" in prefs, the
 * bottom sheet is closed, and a new SubmitReasonTask is started.
 */
package com.ixdenia.requestapproval;

import android.view.View;
import android.widget.Toast;

import helpers.EditTextUtils;
import helpers.PrefsHelper;

public final class ReasonSubmitClickListener implements View.OnClickListener {
        public final RequestApprovalActivity activity;

        public ReasonSubmitClickListener(RequestApprovalActivity instance) {
            activity = instance;
        }

        @Override
        public final void onClick(View view) {
            if (EditTextUtils.textEquals(activity.reasonInput, "")) {
                Toast.makeText(activity, "Enter Reason ", Toast.LENGTH_SHORT).show();
            } else {
                PrefsHelper.saveText(activity.reasonInput, activity.prefs, "reasonvalue");
                activity.bottomSheetDialog.dismiss();
                activity.new SubmitReasonTask().execute();
            }
        }
}
