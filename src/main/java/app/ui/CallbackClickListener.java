/*
 * Handles a tap on one row of the "callback" list behind copyPopup. It saves the row's list_id
 * under "callbackid" and closes the popup. A row of type "Call" dials list_id as a phone number;
 * any other row opens a bottom sheet, prefilled with the saved "callbackmobile" value, where the
 * user can update or postpone.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import permissions.PermissionChecker;
import compat.PermissionRequester;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;

import java.util.HashMap;

public final class CallbackClickListener implements View.OnClickListener {
    public final ProfileFragment owner;
    public final int position;

    public CallbackClickListener(ProfileFragment profileFragment, int i) {
        this.owner = profileFragment;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        owner.preferences.putText("callbackid", owner.loadMapList("callback").get(position).get("list_id"));
        owner.copyPopup.dismiss();
        // The type must equal "Call" exactly, including case.
        if (((String) ((HashMap) owner.loadMapList("callback").get(position)).get("type")).equals("Call")) {
            // A result other than 0 (PERMISSION_GRANTED) requests CALL_PHONE with code 101 and
            // returns, so this tap does not dial; a later tap does once permission is granted.
            if (PermissionChecker.checkSelfPermission(DashboardHelper.appContext, "android.permission.CALL_PHONE") != 0) {
                PermissionRequester.request(owner.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 101);
                return;
            }
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + ((String) ((HashMap) owner.loadMapList("callback").get(position)).get("list_id"))));
            // Required because the call is started from the application context rather than from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DashboardHelper.appContext.startActivity(intent);
            return;
        }
        Activity activity = owner.getActivity();
        owner.bottomSheet = new BottomSheetDialog(activity);
        owner.layoutLL = activity.getLayoutInflater().inflate(R.layout.updatecallback, null);
        owner.inputEditText = owner.layoutLL.findViewById(R.ViewIds.purchasecreditedittext);
        Button updateButton = owner.layoutLL.findViewById(R.ViewIds.btn_update);
        Button laterButton = owner.layoutLL.findViewById(R.ViewIds.btn_later);
        owner.bottomSheet.setContentView(owner.layoutLL);
        // The sheet cannot be closed by an outside touch or by back, so only its two buttons move
        // on.
        owner.bottomSheet.setCanceledOnTouchOutside(false);
        owner.bottomSheet.setCancelable(false);
        owner.inputEditText.setText(PrefsStore.getText("callbackmobile"));
        updateButton.setOnClickListener(new CallBackRequestListener(owner));
        laterButton.setOnClickListener(new DismissListener(owner));
        owner.bottomSheet.show();
    }
}
