/*
 * Acts on a choice in the PIN options popup of NotificationPinProcessActivity, read from the
 * "pinoption" preference list at position. An option with id "1" opens a cancelable bottom sheet
 * with three inputs and a confirm button handled by ChangePinClickListener. Any other id asks for
 * confirmation before calling sendForgetPinRequest. The popup is dismissed after either path.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import app.utils.JsonUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.NotificationPinProcessActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;

public final class PinOptionClickListener implements View.OnClickListener{
    public final NotificationPinProcessActivity activity;
    public final int position;

    public PinOptionClickListener(NotificationPinProcessActivity notificationPinProcessActivity, int i) {
        this.activity = notificationPinProcessActivity;
        this.position = i;
    }
    public final void onClick(View view) {
        NotificationPinProcessActivity self = this.activity;
        int i = this.position;
        if (((String) ((HashMap) JsonUtils.loadPrefListAlt(self, "pinoption").get(i)).get("id")).equals("1")) {
            self.pinBottomSheet = new BottomSheetDialog(self);
            self.sheetView = self.getLayoutInflater().inflate(R.layout.oldpinlayout, null);
            self.pinEdit3 = (Edittext_ipay) self.sheetView.findViewById(R.id.otp_field);
            // The three inputs are stored in fields of the activity, which is the only object
            // handed to ChangePinClickListener.
            Button btn_confirm = (Button) self.sheetView.findViewById(R.id.btn_confirm);
            self.pinEdit1 = (Edittext_ipay) self.sheetView.findViewById(R.id.enterpin);
            self.pinEdit2 = (Edittext_ipay) self.sheetView.findViewById(R.id.confirmpin);
            self.pinBottomSheet.setContentView(self.sheetView);
            self.pinBottomSheet.setCanceledOnTouchOutside(true);
            self.pinBottomSheet.setCancelable(true);
            btn_confirm.setOnClickListener(new ChangePinClickListener(self));
            self.pinBottomSheet.show();
        } else {
            self.alertBuilder = new AlertDialog.Builder(self, R.style.AlertDialogTheme);
            // The dialog is not cancelable, so it closes through Yes or No. An exception from
            // sendForgetPinRequest is printed rather than propagated.
            self.alertBuilder.setMessage((CharSequence) "Are you Sure You want to Change PIN using OTP ?").setCancelable(false).setPositiveButton((CharSequence) "Yes", (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        PinOptionClickListener.this.activity.sendForgetPinRequest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setNegativeButton((CharSequence) "No", (DialogInterface.OnClickListener) new CancelDialogListener());
            AlertDialog create = self.alertBuilder.create();
            create.setTitle("");
            create.show();
        }
        // This runs after the sheet or dialog is shown, so the popup closes in both branches;
        // popupWindow must be set before this listener fires.
        self.popupWindow.dismiss();
    }
}
