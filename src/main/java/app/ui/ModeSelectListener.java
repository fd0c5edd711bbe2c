/*
 * Applies the payment mode picked from a dialog list to the owning fragment. The picked index
 * selects both the adapter's label and the matching entry in the fragment's mode list. That
 * entry's "id" becomes the type id, and its nested "mode" list supplies the type names and hints
 * for the next picker. The listener then reveals the dependent fields and sets the type field's
 * error, hint and colours, depending on whether that field still reads "Select Type".
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.util.StringUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.ixdenia.R;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;

import java.util.ArrayList;

public final class ModeSelectListener implements android.content.DialogInterface.OnClickListener
{

    public final PaymentRequestFragmentCompany fragment;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // A fresh hint list is made on each pick, and typeNames is likewise rebuilt below, so
        // entries from an earlier mode never linger.
        fragment.modeHints = new ArrayList<String>();
        fragment.mode = (String)adapter.getItem(i);
        // Relies on the adapter and modeList sharing one order, so index i names the same mode in
        // both.
        fragment.typeId = fragment.modeList.get(i).get("id");
        fragment.bankTypeField.setVisibility(View.VISIBLE);
        fragment.remarksLayout.setVisibility(View.VISIBLE);
        fragment.amountLayout.setVisibility(View.VISIBLE);
        fragment.transactionLayout.setVisibility(View.VISIBLE);
        fragment.modeField.setText(fragment.mode);

        fragment.typeNames = new ArrayList<String>();
        // Each element is a Gson LinkedTreeMap; an entry such as {mode: X, hint: Y} adds X to
        // typeNames and Y to modeHints at the same index, keeping the two lists parallel.
        ArrayList arraylist1 = (ArrayList)((java.util.HashMap)fragment.modeList.get(i)).get("mode");
        for(int j = 0; j < arraylist1.size(); j++)
        {
            LinkedTreeMap linkedtreemap1 = (LinkedTreeMap)arraylist1.get(j);
            StringBuilder stringbuilder1 = new StringBuilder();
            Log.d("modevalue", stringbuilder1.append(linkedtreemap1.get("mode")).append("").toString());
            fragment.typeNames.add((String)linkedtreemap1.get("mode"));
            fragment.modeHints.add((String)linkedtreemap1.get("hint"));
        }

        fragment.bankTypeLayout.setVisibility(View.VISIBLE);
        // While the type field still shows its placeholder, the type layout shows an error asking
        // for a type; otherwise the error is cleared and the hint text and colours are reset.
        if(StringUtils.textEquals(fragment.bankTypeField, "Select Type"))
        {
            fragment.bankTypeLayout.setError("Select Type");
        } else
        {
            fragment.bankTypeLayout.setHint("Select Mode");
            fragment.bankTypeLayout.setError(null);
            fragment.bankTypeLayout.setDefaultHintTextColor(ColorStateList.valueOf(fragment.getResources().getColor(R.color.red)));
            fragment.modeLayout.setDefaultHintTextColor(ColorStateList.valueOf(fragment.getResources().getColor(R.color.dialler_success_disabled)));
        }
        // The mode layout's error is cleared in both branches, since a mode has just been chosen.
        fragment.modeLayout.setError(null);
    }

    public ModeSelectListener(PaymentRequestFragmentCompany paymentrequestfragmentcompany, ArrayAdapter arrayadapter)
    {
        fragment = paymentrequestfragmentcompany;
        adapter = arrayadapter;
    }
}
