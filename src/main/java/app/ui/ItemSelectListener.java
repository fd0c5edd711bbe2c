/*
 * Applies a choice from a list dialog on BookingDetailFragment. The item at the chosen index is
 * stored in unusedText and shown in servicetype, and the hint colour of parentidlayout is
 * switched.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.ArrayAdapter;

import com.ixdenia.R;

public final class ItemSelectListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter adapter;
    public final BookingDetailFragment owner;

    public ItemSelectListener(BookingDetailFragment owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires the adapter to hold String items.
        owner.unusedText = (String) this.adapter.getItem(which);
        owner.servicetype.setText(owner.unusedText);
        owner.parentidlayout.setDefaultHintTextColor(
                ColorStateList.valueOf(owner.getResources().getColor(R.color.dialler_success_disabled)));
    }
}
