/*
 * Opens a list dialog of the activity's status options when the field is clicked. The picked entry
 * is handled by PincodeItemClickListener, which receives the same adapter.
 */
package app.pincode;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.pincodes.SearchPincodeActivity;

import java.util.ArrayList;

public final class StatusDropdownListener implements View.OnClickListener {
    public final SearchPincodeActivity activity;
    public final TextInputLayout layout;

    public StatusDropdownListener(SearchPincodeActivity activity, TextInputLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Clears any error shown on the status field before the list opens.
        layout.setErrorEnabled(false);
        ArrayList<String> spinnerArray = activity.statusOptions;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // Copies statusOptions in order into a new adapter on every click, so changes to the list
        // appear the next time it opens.
        for (int i = 0; i < spinnerArray.size(); i++) {
            arrayAdapter.add(spinnerArray.get(i));
        }
        builderSingle.setAdapter(arrayAdapter, new PincodeItemClickListener(activity, arrayAdapter));
        builderSingle.show();
    }
}
