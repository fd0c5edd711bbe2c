/*
 * Dialog click handler for choosing a sharing option: puts the selected label into sharingEditText
 * and then calls loadPriceDetails on the price screen.
 */
package app.booking;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.Packages.PackagePriceActivity;

public final class PriceSortDialogListener implements DialogInterface.OnClickListener {

    public final PackagePriceActivity activity;
    public final ArrayAdapter sortAdapter;
    public PriceSortDialogListener(PackagePriceActivity activity, ArrayAdapter sortAdapter) {
        this.activity = activity;
        this.sortAdapter = sortAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sharingEditText.setText((CharSequence) sortAdapter
.getItem(which));
        String item = (String) sortAdapter
.getItem(which);
        // Runs after the text is set, so a reload that reads sharingEditText sees the new choice.
        activity.loadPriceDetails();
    }
}
