/*
 * Opens the slot dialog when the field is tapped. It reads the stored slot list and builds one
 * label per slot from "stext". The dialog's adapter and its selection listener both reach the
 * activity, layout and field through this object. When there are no slots, it shows a toast
 * instead.
 */
package com.ixdenia.investment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;

public class SlotsClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;
    public final TextInputLayout layout;
    public final Edittext_ipay editText;

    public SlotsClickListener(InvestmentActivity activity, TextInputLayout layout, Edittext_ipay editText) {
        this.activity = activity;
        this.layout = layout;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // A null list and an empty list both lead to the toast.
        if (activity.sessionData.loadSlots("slotsarray", activity) != null && activity.sessionData.loadSlots("slotsarray", activity).size() > 0) {
            // modeNames is rebuilt on each tap so its positions match the slot list.
            activity.modeNames = new ArrayList<>();
            for (int i = 0; i < activity.sessionData.loadSlots("slotsarray", activity).size(); i++) {
                activity.modeNames.add(activity.sessionData.loadSlots("slotsarray", activity).get(i).get("stext"));
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The adapter is kept on the activity because SlotSelectListener reads its items back.
            activity.slotsAdapter = new SlotsAdapter(this, activity, android.R.layout.simple_list_item_1, activity.modeNames);
            builder.setAdapter(activity.slotsAdapter, new SlotSelectListener(this));
            builder.show();

        } else {
           Toast.makeText(activity, "No Slots Found", Toast.LENGTH_SHORT).show();
        }
    }
}
