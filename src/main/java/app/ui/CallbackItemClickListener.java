/*
 * Handles a tap on one entry of BankFragment's callback list, chosen by position. It saves the
 * entry's list_id as callbackid and closes the popup. An entry of type Call then dials list_id
 * directly or asks for the call permission. Any other type opens a non-cancellable bottom sheet
 * where the user confirms a mobile number. The sheet's update button sends the request through
 * CallBackRequestClickListener, and its later button is handled by PopupDismissListener3.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;

import androidx.core.content.ContextCompat;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

public final class CallbackItemClickListener implements View.OnClickListener {
    public final BankFragment host;
    /**
     * This index into the callback list is looked up again on every use, so the list must still
     * contain it when the click happens.
     */
    public final int position;

    public CallbackItemClickListener(BankFragment bankFragment, int i) {
        host = bankFragment;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        BankFragment bankFragment = host;
        bankFragment.prefs.putString("callbackid", bankFragment.loadPreferenceList("callback").get(position).get("list_id"));
        host.popupWindow.dismiss();
        if (host.loadPreferenceList("callback").get(position).get("type").equals("Call")) {
            // A result other than 0 (PERMISSION_GRANTED) requests CALL_PHONE with request code 101
            // and returns without dialling, so the user must tap again after granting.
            if (ContextCompat.checkSelfPermission(DashboardHelper.appContext, "android.permission.CALL_PHONE") != 0) {
                ActivityCompat.requestPermissions(bankFragment.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 101);
            } else {
                Intent intent = new Intent("android.intent.action.CALL");
                // For Call entries, list_id is used as the phone number; for example, list_id
                // 1800123 gives tel:1800123.
                intent.setData(Uri.parse("tel:" + bankFragment.loadPreferenceList("callback").get(position).get("list_id")));
                // The activity is started from the application context, which has no task of its
                // own, so NEW_TASK is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DashboardHelper.appContext.startActivity(intent);
            }
            return;
        }
        bankFragment.updateSheet = new BottomSheetDialog(bankFragment.getActivity());
        bankFragment.updateView = bankFragment.getActivity().getLayoutInflater().inflate(R.layout.updatecallback, null);
        bankFragment.mobileField = bankFragment.updateView.findViewById(R.id.purchasecreditedittext);
        View findViewById = bankFragment.updateView.findViewById(R.id.btn_update);
        View findViewById2 = bankFragment.updateView.findViewById(R.id.btn_later);
        bankFragment.updateSheet.setContentView(bankFragment.updateView);
        bankFragment.updateSheet.setCanceledOnTouchOutside(false);
        bankFragment.updateSheet.setCancelable(false);
        // The number is prefilled from callbackmobile, and the user may edit it before sending.
        bankFragment.mobileField.setText(PrefsStore.getString("callbackmobile"));
        findViewById.setOnClickListener(new CallBackRequestClickListener(bankFragment));
        findViewById2.setOnClickListener(new PopupDismissListener3(bankFragment));
        bankFragment.updateSheet.show();
    }
}
