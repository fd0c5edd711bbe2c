/*
 * Handles a choice in the slot dialog. A slot whose "available" value is "0" is rejected. Any
 * other choice stores that slot's scheme and date in the session and puts its label in the field.
 */
package com.ixdenia.investment;

import android.content.DialogInterface;

public class SlotSelectListener implements DialogInterface.OnClickListener {
    public final SlotsClickListener clickListener;

    public SlotSelectListener(SlotsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        // pos is the tapped row, and it indexes the slot list that built the dialog's labels, so
        // it selects that row's slot map.
        if (clickListener.activity.sessionData.loadSlots("slotsarray", clickListener.activity).get(pos).get("available").equals("0")) {
            clickListener.layout.setError("Please Select Different Slots");
            clickListener.editText.setText("");
        } else {
            clickListener.layout.setError(null);
            // Both values come from the same chosen slot, and each is committed right after it is
            // put.
            clickListener.activity.session.editor.putString("scheme_id", clickListener.activity.sessionData.loadSlots("slotsarray", clickListener.activity).get(pos).get("scheme_id"));
            clickListener.activity.session.editor.commit();
            clickListener.activity.session.editor.putString("dateslot", clickListener.activity.sessionData.loadSlots("slotsarray", clickListener.activity).get(pos).get("date"));
            clickListener.activity.session.editor.commit();
            // getItem returns the row's label from modeNames, not the slot map.
            clickListener.editText.setText(clickListener.activity.slotsAdapter.getItem(pos));
        }
    }
}
