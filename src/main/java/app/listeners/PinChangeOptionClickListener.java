/*
 * Click handler for one entry of the PIN options popup, chosen by the index given at construction.
 * The id of that entry in the saved pinoption list picks the flow. Id 1 opens a bottom sheet form
 * whose confirm button is wired to PinChangeClickListener. Any other id asks for confirmation and
 * then calls requestForgetPin for the OTP flow. In both cases the options popup is closed
 * afterwards.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import apputils.JsonUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.PinProcessActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;

public final class PinChangeOptionClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final PinProcessActivity activity;

    public PinChangeOptionClickListener(PinProcessActivity pinprocessactivity, int i) {
        activity = pinprocessactivity;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        // index must be within the saved list's size and each entry must carry an id, or this line
        // throws.
        HashMap<String, String> hashmap = JsonUtils.getSavedList(activity, "pinoption").get(index);
        String optionId = hashmap.get("id");
        if (optionId.equals("1")) {
            activity.bottomSheet = new BottomSheetDialog(activity);

            activity.contentView = activity.getLayoutInflater().inflate(R.layout.oldpinlayout, null);
            // The sheet, its view and its fields are stored on the activity instead of locally, so
            // each click replaces the references from any earlier sheet.
            activity.thirdTextField = (Edittext_ipay)activity.contentView.findViewById(R.id.otp_field);
            Button button = (Button)activity.contentView.findViewById(R.id.btn_confirm);
            activity.textField = (Edittext_ipay)activity.contentView.findViewById(R.id.enterpin);
            activity.secondTextField = (Edittext_ipay)activity.contentView.findViewById(R.id.confirmpin);
            activity.bottomSheet.setContentView(activity.contentView);
            activity.bottomSheet.setCanceledOnTouchOutside(true);
            activity.bottomSheet.setCancelable(true);
            button.setOnClickListener(new PinChangeClickListener(activity));
            activity.bottomSheet.show();
        } else
        {
            activity.alertBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            activity.alertBuilder.setMessage("Are you Sure You want to Change PIN using OTP ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialoginterface, int id)
                {
                    try
                    {
                        // An error from requestForgetPin is only logged; the dialog still closes
                        // once Yes is pressed.
                        activity.requestForgetPin();
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
            }).setNegativeButton("No", new CancelDialogListener());
            AlertDialog alertdialog = activity.alertBuilder.create();
            alertdialog.setTitle("");
            alertdialog.show();
        }
        // The options popup is dismissed right after the sheet or dialog is shown, so it must
        // already exist.
        activity.popupWindow.dismiss();
    }
}
