/*
 * Handles a pick from the parent list dialog. The chosen label fills parentidinput and the field's
 * hint turns black. The id of the matching entry in retailers is stored in subAcTypes for the
 * payment request.
 */
package app.retailer.forms;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.ArrayAdapter;

import com.lib.sps.R;
import com.ixdenia.searchapp.RetalerAddRetailer;

public final class RetailerItemSelectListener
        implements DialogInterface.OnClickListener {

    public final ArrayAdapter adapter;
    public final RetalerAddRetailer retailer;

    public RetailerItemSelectListener(
            RetalerAddRetailer retailer,
            ArrayAdapter adapter) {
        this.retailer = retailer;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // which indexes both the adapter and retailers, so the two lists must share order and
        // length.
        String selected = (String) adapter.getItem(which);
        RetalerAddRetailer act = retailer;

        // Bind selected value
        act.selectedSender = selected;

        act.parentidinput.setText(act.selectedSender);
        act.parentidlayout.setDefaultHintTextColor(
                ColorStateList.valueOf(
                        act.getResources().getColor(R.color.black)
                )
        );

        // Store the selected entry's id
        act.subAcTypes =
                act.retailers.get(which).get("id");
    }
}
