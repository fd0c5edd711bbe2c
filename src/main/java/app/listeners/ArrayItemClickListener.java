/*
 * Handles a pick in a list dialog by copying the chosen adapter entry into the stock request
 * activity's selected type and showing it in its stock field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.StockRequestActivity;

public final class ArrayItemClickListener implements DialogInterface.OnClickListener {

    public final StockRequestActivity activity;
    public final ArrayAdapter adapter;

    public ArrayItemClickListener(StockRequestActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index; the cast assumes every adapter entry is a String.
        String strName = (String) this.adapter.getItem(which);
        StockRequestActivity activity = this.activity;
        activity.selectedType = strName;
        activity.selectStockField.setText(activity.selectedType);
    }
}
