/*
 * Applies the mode chosen in a dialog list to BankDetailsFragment: the adapter item becomes
 * selectedMode and the text of bankTypeEdit.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class SpinnerItemSelectListener implements DialogInterface.OnClickListener {

    public final BankDetailsFragment fragment;
    public final ArrayAdapter adapter;

    public SpinnerItemSelectListener(BankDetailsFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String item = (String) adapter.getItem(which);
        BankDetailsFragment bdf = this.fragment;
        bdf.selectedMode = item;
        bdf.bankTypeEdit.setText(bdf.selectedMode);
        // modeOptions is read with the same index, so it must line up with the adapter; a non-null
        // entry is shown as the layout's error.
        bdf.bankTypeLayout.setError(bdf.modeOptions.get(which));
    }
}
