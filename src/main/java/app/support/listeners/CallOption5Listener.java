/*
 * Places a phone call to the number the balance screen received as the "option5_no" extra. Without
 * CALL_PHONE permission it only asks for it with request code 101, so the user must tap again
 * after granting. With permission it starts an ACTION_CALL intent from callerActivity.
 */
package app.support.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import activitycompat.PermissionRequester;
import com.ixdenia.customersupport.BalanceAlertActivity;
import contextcompat.PermissionChecker;

public final class CallOption5Listener implements View.OnClickListener
{
    public final BalanceAlertActivity balanceActivity;
    public final Activity callerActivity;

    @Override
    public final void onClick(View v)
    {
        BalanceAlertActivity currentActivity = this.balanceActivity;

        // 0 is PackageManager.PERMISSION_GRANTED, so any other result leads to the permission
        // request.
        if (PermissionChecker.checkSelfPermission(currentActivity, "android.permission.CALL_PHONE") != 0)
        {
            PermissionRequester.requestPermissions(currentActivity, new String[]{"android.permission.CALL_PHONE"}, 101);
        }
        else
        {
            Intent intent = new Intent("android.intent.action.CALL");

            // If the extra is missing, string concatenation yields "tel:null".
            String phone = "tel:" + currentActivity.getIntent().getStringExtra("option5_no");

            intent.setData(Uri.parse(phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            callerActivity.startActivity(intent);
        }
    }

    public CallOption5Listener(BalanceAlertActivity activity, Activity activity1)
    {
        balanceActivity = activity;
        callerActivity = activity1;
    }
}
