/*
 * Handles a tap on one callback option in BankDetailsActivity. It records the option's list_id and
 * closes the popup. For "Call" entries it then dials that value directly; for any other type it
 * opens a bottom sheet for updating the callback mobile number. The callback list is reloaded from
 * preferences on each access, and the item at position is read each time.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.utils.JsonUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.BankDetailsActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public final class BankCallbackClickListener implements View.OnClickListener{
    public final BankDetailsActivity activity;
    public final int position;

    public BankCallbackClickListener(BankDetailsActivity bankDetailsActivity, int i) {
        this.activity = bankDetailsActivity;
        this.position = i;
    }
    public final void onClick(View view) {
        BankDetailsActivity self = this.activity;
        int i = this.position;
        // This is saved before any branch, so the id is stored even when the tap ends by asking
        // for call permission.
        self.pref.putText("callbackid", (String) ((HashMap) self.loadPreferenceList("callback").get(i)).get("list_id"));
        self.popupWindow.dismiss();
        if (((String) ((HashMap) self.loadPreferenceList("callback").get(i)).get("type")).equals("Call")) {
            // A result other than 0 (PERMISSION_GRANTED) means the permission is missing. On this
            // tap the permission is only requested and no call is placed.
            if (ContextCompat.checkSelfPermission(JsonUtils.appContext, Manifest.permission.CALL_PHONE) != 0) {
                ActivityCompat.requestPermissions(self, new String[]{Manifest.permission.CALL_PHONE}, 101);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + ((String) ((HashMap) self.loadPreferenceList("callback").get(i)).get("list_id"))));
            // The activity is started from the application context rather than an Activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JsonUtils.appContext.startActivity(intent);
            return;
        }
        self.bottomSheet = new BottomSheetDialog(self);
        self.anchorView = self.getLayoutInflater().inflate(R.layout.updatecallback, (ViewGroup) null);
        self.search_user = (Edittext_ipay) self.anchorView.findViewById(R.id.purchasecreditedittext);
        Button button = (Button) self.anchorView.findViewById(R.id.btn_update);
        Button button2 = (Button) self.anchorView.findViewById(R.id.btn_later);
        self.bottomSheet.setContentView(self.anchorView);
        // With both flags off, neither an outside touch nor the back key closes the sheet.
        self.bottomSheet.setCanceledOnTouchOutside(false);
        self.bottomSheet.setCancelable(false);
        // The input starts with the number stored under "callbackmobile".
        self.search_user.setText(self.pref.getText("callbackmobile"));
        button.setOnClickListener(new BankDetailsCallClickListener(self));
        button2.setOnClickListener(new BankDetailsDismissClickListener(self));
        self.bottomSheet.show();
    }
}
