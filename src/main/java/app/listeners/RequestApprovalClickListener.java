/*
 * Closes the given dialog, then opens either the request approval screen or the UPI payment popup,
 * depending on the activity's launch intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.ParentActivity;
import com.ixdenia.requestapproval.RequestApprovalActivity;
import androidx.appcompat.app.AlertDialog;

public final class RequestApprovalClickListener implements View.OnClickListener {
    public final ParentActivity activity;
    public final AlertDialog dialog;

    public RequestApprovalClickListener(ParentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ParentActivity activity = this.activity;
        // The Pending comparison runs only when the Status extra exists; any other status, or no
        // status, leads to the UPI popup.
        if (activity.getIntent().getExtras().containsKey("Status") && activity.getIntent().getStringExtra("Status").equals("Pending")) {
            activity.startActivity(new Intent(activity, RequestApprovalActivity.class));
        } else {
            ParentActivity.showUpiPaymentPopup(activity);
        }
    }
}
