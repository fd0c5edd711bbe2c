/*
 * Opens the amount-entry bottom sheet on the top-up screen for a logged-in user; anyone else is
 * sent to login and the screen is finished. A new BottomSheetDialog and view are built on each
 * click and stored on the activity together with the amount field. This lets the submit and clear
 * listeners, and QrInfoCallback, act on the current sheet. The sheet cannot be cancelled by Back
 * or by touching outside. Among the listeners and callbacks here, only the later button and a
 * successful QR reply close it.
 */
package app.support.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.check_login;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import util.PrefsHelper;

public final class TopupSheetClickListener implements View.OnClickListener
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onClick(View v)
    {
        if (!PrefsHelper.valueEquals(activity.prefsStore, "logincheck", ""))
        {
            // Replacing bottomSheetDialog on each click means an older sheet can no longer be
            // reached through the activity.
            activity.bottomSheetDialog = new BottomSheetDialog(activity);

            View sheetView =
                    activity.getLayoutInflater().inflate(R.layout.amountenter, null);

            activity.sheetView = sheetView;

            Edittext_ipay purchaseCreditInput =
                    sheetView.findViewById(R.id.purchasecreditedittext);

            activity.inputField = purchaseCreditInput;

            Button btn_update = sheetView.findViewById(R.id.btn_update);
            Button btn_later = sheetView.findViewById(R.id.btn_later);

            activity.bottomSheetDialog.setContentView(sheetView);

            activity.bottomSheetDialog.setCanceledOnTouchOutside(false);
            activity.bottomSheetDialog.setCancelable(false);

            // Starts each sheet with an empty amount, so TopupSubmitClickListener's empty check
            // needs fresh input.
            purchaseCreditInput.setText("");

            // btn_update submits the amount. btn_later clears the field and closes the sheet.
            btn_update.setOnClickListener(new TopupSubmitClickListener(activity));
            btn_later.setOnClickListener(new ClearAmountClickListener(activity));

            activity.bottomSheetDialog.show();
        }
        else
        {
            Intent intentCheckLogin = new Intent(activity, check_login.class);

            activity.startActivity(intentCheckLogin);
            activity.finish();
        }
    }

    public TopupSheetClickListener(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
