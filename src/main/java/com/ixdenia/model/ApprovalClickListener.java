package com.ixdenia.model;

import android.content.Intent;
import android.view.View;

import com.ixdenia.requestapproval.RequestApprovalActivity;

/**
 * Update button of the menu's KYC sheet: closes the sheet and opens the approval request screen
 * (the same "requestkyc" step as the dashboard's KYC sheet).
 */
public final class ApprovalClickListener implements View.OnClickListener {
    public final PaymentOptionsAdapter adapter;

    public ApprovalClickListener(PaymentOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.bottomSheetDialog.dismiss();
        adapter.prefs.putText("titletext", "Request Approval");
        Intent intent = new Intent(adapter.context, RequestApprovalActivity.class);
        intent.putExtra("click_action", "ssss");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
