/*
 * Reacts to a tap on one callback entry on the dashboard. It saves the entry's list_id to
 * preferences and closes the popup. Depending on the entry's type, it then either places a phone
 * call or opens a bottom sheet for updating the callback. The position given at construction
 * indexes the fragment's "callback" list each time that list is read.
 */
package app.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.common.JsonUtils;
import app.common.PrefsHelper;
import app.prefs.PrefsStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;

public final class CallbackItemClickListener implements View.OnClickListener {
    public final int position;
    public final DashboardFragment fragment;

    public CallbackItemClickListener(DashboardFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DashboardFragment fragment = this.fragment;
        PrefsStore helper = fragment.prefs;
        ArrayList<HashMap<String,String>> callHistory = fragment.getMapList("callback");
        int index = this.position;
        // The list_id saved here is also the number dialled in the call branch.
        helper.putText("callbackid",callHistory.get(index).get("list_id"));
        fragment.popupWindow.dismiss();
        HashMap<String,String> hashcall = fragment.getMapList("callback").get(index);
        // Only the exact, case-sensitive type "Call" dials. Any other type, including a
        // differently cased one, opens the update sheet. A missing type throws a
        // NullPointerException here.
        if(hashcall.get("type").equals("Call")) {
            // When the CALL_PHONE check does not return 0, the permission is requested with
            // request code 101 and this tap places no call.
            if (PermissionChecker.checkSelfPermission(JsonUtils.appContext, Manifest.permission.CALL_PHONE) != 0) {
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 101);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+fragment.getMapList("callback").get(index).get("list_id")));
                // The call is started from the application context, which is not an activity, so
                // the new-task flag is required.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JsonUtils.appContext.startActivity(callIntent);
            }
        }else{
            DashboardFragment dashboardFragment = fragment;
            Activity activity1 = dashboardFragment.getActivity();
            dashboardFragment.statusSheet = new BottomSheetDialog(activity1);
            LayoutInflater inflater1 = activity1.getLayoutInflater();
            View inflate = inflater1.inflate(R.layout.updatecallback, null);
            dashboardFragment.sheetView = inflate;
            dashboardFragment.purchaseEditField = (Edittext_ipay) inflate.findViewById(R.id.purchasecreditedittext);
            Button btnUpdate = (Button) dashboardFragment.sheetView.findViewById(R.id.btn_update);
            Button btnDismiss = (Button) dashboardFragment.sheetView.findViewById(R.id.btn_later);
            dashboardFragment.statusSheet.setContentView(dashboardFragment.sheetView);
            // Outside taps and back are both disabled, so only the sheet's two buttons can close
            // it.
            dashboardFragment.statusSheet.setCanceledOnTouchOutside(false);
            dashboardFragment.statusSheet.setCancelable(false);
            Edittext_ipay editText = dashboardFragment.purchaseEditField;
            editText.setText(PrefsHelper.getText("callbackmobile"));
            btnUpdate.setOnClickListener(new CallBackClick(dashboardFragment));
            btnDismiss.setOnClickListener(new DialogDismissClickListener(dashboardFragment));
            dashboardFragment.statusSheet.show();
        }
    }
}
