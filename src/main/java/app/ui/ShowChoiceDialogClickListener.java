/*
 * Opens a list dialog with every string in the owner's unusedStringList. ItemSelectListener
 * receives the adapter and handles the choice.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class ShowChoiceDialogClickListener implements View.OnClickListener {
    public final BookingDetailFragment owner;

    public ShowChoiceDialogClickListener(BookingDetailFragment bookingDetailFragment) {
        this.owner = bookingDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        BookingDetailFragment bookingDetailFragment = this.owner;
        ArrayList arrayList = bookingDetailFragment.unusedStringList;
        AlertDialog.Builder builder = new AlertDialog.Builder(bookingDetailFragment.getActivity());
        ArrayAdapter arrayAdapter = new ArrayAdapter(bookingDetailFragment.getActivity(), 17367043);
        // Items are added in list order, so a row's position in the dialog equals its index in
        // unusedStringList. Each element must be a String, or the cast throws.
        for (int i = 0; i < arrayList.size(); i++) {
            arrayAdapter.add((String) arrayList.get(i));
        }
        builder.setAdapter(arrayAdapter, new ItemSelectListener(bookingDetailFragment, arrayAdapter));
        builder.show();
    }
}
