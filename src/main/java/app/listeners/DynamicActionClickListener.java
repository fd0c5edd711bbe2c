/*
 * Closes the Dynamicaction bottom sheet and routes by kycPage. The value "requestkyc" saves the
 * "Request Approval" title preference and opens RequestApprovalActivity, while any other value
 * opens MyAccounts with type "KYC Details".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Dynamicaction;
import com.ixdenia.MyAccounts;
import com.ixdenia.requestapproval.RequestApprovalActivity;

public final class DynamicActionClickListener implements View.OnClickListener{
    public final Dynamicaction activity;

    public DynamicActionClickListener(Dynamicaction dynamicaction) {
        this.activity = dynamicaction;
    }

    @Override
    public final void onClick(View view) {
        Dynamicaction dynamicaction = this.activity;
        dynamicaction.bottomSheet.dismiss();
        if (dynamicaction.kycPage.equals("requestkyc")) {
            // The title is saved before the activity starts, and the return keeps the MyAccounts
            // route from also running.
            dynamicaction.prefs.putText("titletext", "Request Approval");
            Intent intent = new Intent(dynamicaction, RequestApprovalActivity.class);
            intent.putExtra("click_action", "ssss");
            dynamicaction.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(dynamicaction, MyAccounts.class);
        intent2.putExtra("type", "KYC Details");
        dynamicaction.startActivity(intent2);
    }
}
