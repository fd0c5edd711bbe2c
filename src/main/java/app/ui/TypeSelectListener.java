/*
 * Handles a choice from the type dialog of PaymentRequestFragmentCompany. It stores the chosen
 * text in both mode fields, shows it in bankTypeField, and puts the matching entry of modeHints
 * into the layout's error slot.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.ArrayAdapter;

import app.util.StringUtils;

import com.ixdenia.R;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;

public final class TypeSelectListener implements DialogInterface.OnClickListener {

    public final PaymentRequestFragmentCompany fragment;
    public final ArrayAdapter typeAdapter;

    public TypeSelectListener(PaymentRequestFragmentCompany fragment, ArrayAdapter typeAdapter) {
        this.fragment = fragment;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        String selectedType = (String) typeAdapter.getItem(which);
        fragment.modevalue = selectedType;
        fragment.modeValue = (String) typeAdapter.getItem(which);

        fragment.bankTypeField.setText(fragment.modevalue);
        // modeHints is indexed like the adapter, so it needs at least which + 1 entries.
        fragment.bankTypeLayout.setError(fragment.modeHints.get(which));

        // Unless the chosen text is the "Select Type" placeholder, focus moves to the amount field
        // and the hint color changes.
        if (!StringUtils.textEquals(fragment.bankTypeField, "Select Type")) {
            fragment.amountField.requestFocus();
            fragment.bankTypeLayout.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                            fragment.getResources().getColor(R.color.dialler_success_disabled)
                    )
            );
        }
    }
}
