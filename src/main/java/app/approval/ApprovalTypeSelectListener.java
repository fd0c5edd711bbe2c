package app.approval;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.view.View;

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
            approvalActivity.inputLayout.setVisibility(View.VISIBLE);
            approvalActivity.passwordLayout.setVisibility(View.VISIBLE);
            approvalActivity.accountLayout.setVisibility(View.GONE);
            approvalActivity.ifscLayout.setVisibility(View.GONE);
        } else if (approvalActivity.filterText.equals("Virutal Account")) {
            approvalActivity.passwordLayout.setVisibility(View.GONE);
            approvalActivity.inputLayout.setVisibility(View.VISIBLE);
            approvalActivity.accountLayout.setVisibility(View.VISIBLE);
            approvalActivity.ifscLayout.setVisibility(View.VISIBLE);
        }
    }
}
