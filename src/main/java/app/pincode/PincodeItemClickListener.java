/*
 * Stores the entry picked in a dialog as the activity's filterText and shows the same text in
 * statusInput, so the choice stays on the activity as shared state.
 */
package app.pincode;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.pincodes.SearchPincodeActivity;

public final class PincodeItemClickListener implements DialogInterface.OnClickListener {
    public final SearchPincodeActivity activity;
    public final ArrayAdapter adapter;

    public PincodeItemClickListener(SearchPincodeActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's index i is used as an adapter position, so the adapter must hold the
        // entries the dialog listed, in the same order; a non-String item fails the cast.
        this.activity.filterText = (String) this.adapter.getItem(i);
        this.activity.statusInput.setText(this.activity.filterText);
    }
}
