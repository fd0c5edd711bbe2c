/*
 * On a tap, calls the contact's number at once with ACTION_CALL if CALL_PHONE is already granted;
 * otherwise it only asks for that permission with request code 101, so the user must tap again for
 * the call to go out.
 */
package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdenia.model.ContactEntry;

import permissioncheck.PermissionChecker;
import permissionrequest.PermissionRequester;

public final class CallNumberClickListener implements View.OnClickListener {
    public final MemberDetailsAdapter parent;
    public final ContactEntry contact;

    public CallNumberClickListener(MemberDetailsAdapter memberDetailsAdapter, ContactEntry contactEntry) {
        this.parent = memberDetailsAdapter;
        this.contact = contactEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MemberDetailsAdapter memberDetailsAdapter = parent;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (PermissionChecker.checkSelfPermission(memberDetailsAdapter.context, "android.permission.CALL_PHONE") == 0) {
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + contact.number));
            memberDetailsAdapter.context.startActivity(intent);
            return;
        }
        // The call is not retried here after the permission request; a later tap places it.
        PermissionRequester.requestPermissions(memberDetailsAdapter.activity, new String[]{"android.permission.CALL_PHONE"}, 101);
    }
}
