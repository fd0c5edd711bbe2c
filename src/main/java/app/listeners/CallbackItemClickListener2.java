/*
 * Handles a tap on one callback entry in the recharge report: it records the entry's list_id in
 * preferences, closes the popup, and then either places a phone call or opens a bottom sheet for
 * updating the callback. Entries whose type is "Call" dial at once when CALL_PHONE is granted; any
 * other type gets the update sheet. The sheet's buttons hand control to
 * CallBackRequestClickListener and DismissDialogClickListener4 with the same fragment. The sheet,
 * its view and its input field are stored on the fragment so those listeners can reach them.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import utils.JsonUtils;
import app.prefs.PrefsStore;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public final class CallbackItemClickListener2 implements android.view.View.OnClickListener {
    public final int position;
    public final RechargeReportFragment fragment;

    @Override
    public final void onClick(View v) {
        RechargeReportFragment rechargeReportFragment = fragment;
        rechargeReportFragment.preferenceStore.putText("callbackid", rechargeReportFragment.getStoredList("callback").get(position).get("list_id"));
        rechargeReportFragment.popupWindow.dismiss();
        if (rechargeReportFragment.getStoredList("callback").get(position).get("type").equals("Call")) {
            // Request the call permission first if it has not been granted yet
            if (ContextCompat.checkSelfPermission(JsonUtils.appContext, "android.permission.CALL_PHONE") != 0) {
                // 0 is PERMISSION_GRANTED; any other result asks for the permission with request
                // code 101.
                ActivityCompat.requestPermissions(rechargeReportFragment.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 101);
                // The tap ends here without calling, and nothing in this method places the call
                // after the permission result, so the user must tap the entry again.
                return;
            }
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + rechargeReportFragment.getStoredList("callback").get(position).get("list_id")));
            // NEW_TASK is needed because the call is started from the application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JsonUtils.appContext.startActivity(intent);
            return;
        }
        Activity activity = rechargeReportFragment.getActivity();
        rechargeReportFragment.bottomSheet = new BottomSheetDialog(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        rechargeReportFragment.callbackView = inflater.inflate(R.layout.updatecallback, null);
        rechargeReportFragment.searchinput = (Edittext_ipay) rechargeReportFragment.callbackView.findViewById(R.id.purchasecreditedittext);
        Button btn_update = (Button) rechargeReportFragment.callbackView.findViewById(R.id.btn_update);
        Button btn_later = (Button) rechargeReportFragment.callbackView.findViewById(R.id.btn_later);
        rechargeReportFragment.bottomSheet.setContentView(rechargeReportFragment.callbackView);
        // Neither a touch outside nor the back key cancels the sheet.
        rechargeReportFragment.bottomSheet.setCanceledOnTouchOutside(false);
        rechargeReportFragment.bottomSheet.setCancelable(false);
        rechargeReportFragment.searchinput.setText(PrefsStore.getText("callbackmobile"));
        btn_update.setOnClickListener(new CallBackRequestClickListener(rechargeReportFragment));
        btn_later.setOnClickListener(new DismissDialogClickListener4(rechargeReportFragment));
        rechargeReportFragment.bottomSheet.show();
    }

    public CallbackItemClickListener2(RechargeReportFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }
}
