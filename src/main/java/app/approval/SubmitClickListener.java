/*
 * Submit handler for the approval filter popup: it closes the popup, copies the pending input's
 * text into pendingValue and then calls fetchRequests. Because pendingValue is assigned before
 * that call, it already holds the current text when the fetch starts.
 */
package app.approval;

import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class SubmitClickListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;
    @Override
    public void onClick(View view) {
        RequestApprovalActivity act = this.activity;
        act.attachPopup.dismiss();
        act.amountInput.getText().toString();
        String dateFrom = act.dateFrom;
        ArrayList<HashMap<String, String>> requestDataList = RequestApprovalActivity.requestDataList;
        String dateTo = act.dateTo;
        act.pendingValue = act.pendingInput.getText().toString();
        act.fetchRequests();
    }

    public SubmitClickListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }
}
