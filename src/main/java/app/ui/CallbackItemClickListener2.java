/*
 * Handles a tap on one entry of CallBackFragment2's cached "callback" list; the entry is picked by
 * the position given at construction. The click closes the popup and stores the entry's list_id as
 * "callbackid". Entries typed "Call" then place a phone call. Any other entry opens a bottom sheet
 * for updating a callback number, prefilled from the stored "callbackmobile" text, and its two
 * buttons hand control to CallBackClickListener and DismissClickListener4.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import access.PermissionCheck;

import compat.PermissionRequester;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallbackItemClickListener2 implements View.OnClickListener {
    public final CallBackFragment2 owner;
    public final int position;

    public CallbackItemClickListener2(CallBackFragment2 supportFragment, int i) {
        this.owner = supportFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CallBackFragment2 owner = this.owner;
        owner.popupWindow.dismiss();
        PrefsStore prefsStore = owner.prefs;
        ArrayList<HashMap<String, String>> callbacks = owner.getCachedList("callback");
        int i = this.position;
        // position indexes the list as it is re-read at click time; if the cached list now holds
        // position or fewer entries, get throws IndexOutOfBoundsException.
        prefsStore.putText("callbackid", callbacks.get(i).get("list_id"));
        if (((String) ((HashMap) owner.getCachedList("callback").get(i)).get("type")).equals("Call")) {
            // Without CALL_PHONE, the permission is requested with request code 101 and the click
            // ends; the call is not placed by this method, so the user must tap again after
            // granting.
            if (PermissionCheck.check(DashboardHelper.appContext, "android.permission.CALL_PHONE") != 0) {
                PermissionRequester.request(owner.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 101);
                return;
            }
            Intent intent = new Intent("android.intent.action.CALL");
            // The dialled number is the entry's list_id, the same value just stored as callbackid.
            intent.setData(Uri.parse("tel:" + ((HashMap) owner.getCachedList("callback").get(i)).get("list_id")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DashboardHelper.appContext.startActivity(intent);
            return;
        }
        Activity activity = owner.getActivity();
        // The sheet, its content view and its input field are stored on owner, which is the only
        // object handed to the two button listeners.
        owner.mBottomSheetDialog = new BottomSheetDialog(activity);

        owner.contentView = activity.getLayoutInflater().inflate(R.layout.updatecallback, null);
        owner.editText = (Edittext_ipay) owner.contentView.findViewById(R.id.purchasecreditedittext);
        Button updateButton = (Button) owner.contentView.findViewById(R.id.btn_update);
        Button laterButton = (Button) owner.contentView.findViewById(R.id.btn_later);

        owner.mBottomSheetDialog.setContentView(owner.contentView);
        // With outside touches and back presses disabled, the sheet can only be closed through its
        // buttons.
        owner.mBottomSheetDialog.setCanceledOnTouchOutside(false);
        owner.mBottomSheetDialog.setCancelable(false);
        TextView inputField = owner.editText;
        inputField.setText(PrefsStore.getText("callbackmobile"));
        updateButton.setOnClickListener(new CallBackClickListener(owner));
        laterButton.setOnClickListener(new DismissClickListener4(owner));
        owner.mBottomSheetDialog.show();
    }
}
