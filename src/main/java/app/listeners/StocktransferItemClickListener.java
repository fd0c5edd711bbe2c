/*
 * Dialog item handler for the transfer type list. It records the chosen label, shows it in
 * typeText, hides the details section and reveals the submit, cancel and continue controls. For
 * the TOPUP and REVERSAL types it also greys the amount field's hint, clears that field's error
 * and moves focus to the next input.
 */
package app.listeners;

import util.StringUtils;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.R;
import com.ixdenia.Stocktransfer;

public final class StocktransferItemClickListener implements DialogInterface.OnClickListener {

    public final Stocktransfer activity;
    public final ArrayAdapter adapter;

    public StocktransferItemClickListener(Stocktransfer activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String strName = (String) adapter.getItem(which);
        activity.selectedType = strName;
        activity.typeText.setText(activity.selectedType);
        activity.detailsLayout.setVisibility(View.GONE);
        activity.submitLayout.setVisibility(View.VISIBLE);
        activity.cancelLayout.setVisibility(View.VISIBLE);
        activity.continueButton.setVisibility(View.VISIBLE);
        // The check reads typeText, which the lines above just set to the chosen label, so it
        // tests the picked item. Other types leave the amount hint, error and focus as they were.
        if (StringUtils.textEquals(activity.typeText, "TOPUP")
                || StringUtils.textEquals(activity.typeText, "REVERSAL")) {
            activity.amountLayout.setDefaultHintTextColor(
                    ColorStateList.valueOf(activity.getResources().getColor(R.color.dialler_success_disabled)));
            activity.amountLayout.setError(null);
            activity.typeText.setHintTextColor(
                    activity.getResources().getColor(R.color.dialler_success_disabled));
            activity.nextInput.requestFocus();
        }
    }
}
