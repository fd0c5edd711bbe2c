/*
 * Handles a pick in a list dialog: the chosen entry is stored as searchQuery, shown in
 * statusInput, and the soft keyboard is hidden.
 */
package app.chit.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import com.ixdenia.chit.SSTransactionActivity;

public final class DropdownItemClickListener implements DialogInterface.OnClickListener {
    public final SSTransactionActivity activity;
    public final ArrayAdapter adapter;

    public DropdownItemClickListener(SSTransactionActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index. The cast requires the adapter to hold Strings, otherwise
        // it throws ClassCastException.
        String selectedItem = (String) adapter.getItem(which);
        activity.searchQuery = selectedItem;
        activity.statusInput.setText(activity.searchQuery);
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden for the activity's whole
        // window.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

}
