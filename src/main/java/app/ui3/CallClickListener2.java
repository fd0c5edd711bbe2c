/*
 * Places a phone call to the number built from item.dob when clicked, first asking for the
 * CALL_PHONE permission if it is not yet held.
 */
package app.ui3;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import permissionrequest.PermissionRequester;

public final class CallClickListener2 implements View.OnClickListener {

    public final MemberBalanceAdapter owner;
    public final com.ixdenia.model.IdentityInfo item;

    public CallClickListener2(MemberBalanceAdapter memberBalanceAdapter, com.ixdenia.model.IdentityInfo identityInfo) {
        item = identityInfo;
        owner = memberBalanceAdapter;
    }

    @Override
    public void onClick(View view) {

        if (ContextCompat.checkSelfPermission(owner.activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, this click only asks for it, with request code 101. The user
            // has to tap again once it is granted.
            PermissionRequester.requestPermissions(owner.activity, new String[]{Manifest.permission.CALL_PHONE}, 101);
            return;
        }

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + item.dob));
        // NEW_TASK allows the call to be started from owner.context even when that context is not
        // an Activity.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(callIntent);
    }
}
