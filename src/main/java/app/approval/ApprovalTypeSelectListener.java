package app.approval;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class ApprovalTypeSelectListener implements DialogInterface.OnClickListener {
    public final RequestApprovalActivity activity;
    public final ArrayAdapter adapter;

    public ApprovalTypeSelectListener(RequestApprovalActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = (String) this.adapter.getItem(i);
        RequestApprovalActivity approvalActivity = this.activity;
        approvalActivity.filterText = str;
        approvalActivity.passwordInput.setText(approvalActivity.filterText);
        if (approvalActivity.filterText.equals("UPI Account")) {
            approvalActivity.inputLayout.setVisibility(0);
            approvalActivity.passwordLayout.setVisibility(0);
            approvalActivity.accountLayout.setVisibility(8);
            approvalActivity.ifscLayout.setVisibility(8);
        } else if (approvalActivity.filterText.equals("Virutal Account")) {
            approvalActivity.passwordLayout.setVisibility(8);
            approvalActivity.inputLayout.setVisibility(0);
            approvalActivity.accountLayout.setVisibility(0);
            approvalActivity.ifscLayout.setVisibility(0);
        }
    }
}
