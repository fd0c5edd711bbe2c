/*
 * Applies a type picked from a list dialog to the CollectionUpdate screen. It stores and shows the
 * picked text, reveals the amount and remarks sections, and clears any amount error. For PAYMENT,
 * REVERSAL and OLD BALANCE it also recolours the hints, shows the extra section and moves focus to
 * the amount field.
 */
package app.listeners;

import app.utils.StringUtils;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.CollectionUpdate;
import com.ixdenia.R;

public class DialogItemClickListener implements android.content.DialogInterface.OnClickListener {

    public final CollectionUpdate update;
    public final ArrayAdapter adapter;

    public DialogItemClickListener(CollectionUpdate update, ArrayAdapter adapter) {

        this.update = update;
        this.adapter = adapter;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {

        // which is the tapped row index, so this adapter must be the same one that backs the
        // dialog's list.
        String strName = (String) adapter.getItem(which);

        update.selectedType = strName;

        update.typeField.setText(update.selectedType);
        update.amountLayout.setVisibility(View.VISIBLE);
        update.remarksLayout.setVisibility(View.VISIBLE);
        update.amountInputLayout.setError(null);

        // The test reads typeField's text, which was set from strName just above.
        if (StringUtils.isTextEqual(update.typeField, "PAYMENT") || StringUtils.isTextEqual(update.typeField, "REVERSAL") || StringUtils.isTextEqual(update.typeField, "OLD BALANCE")) {


            update.amountInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(update.getResources().getColor(R.color.dialler_success_disabled)));
            update.amountInputLayout.setError(null);
            update.typeField.setHintTextColor(update.getResources().getColor(R.color.dialler_success_disabled));

            update.extraLayout.setVisibility(View.VISIBLE);

            update.amountLayout.requestFocus();
            update.amountField.requestFocus();

        }
    }
}
