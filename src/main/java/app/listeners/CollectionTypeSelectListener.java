/*
 * Applies the type picked from a dialog list to the collection update screen, storing it and
 * revealing the amount, bank and remarks inputs.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.view.View;

import com.ixdenia.CollectionUpdateSeperateActivity;

public final class CollectionTypeSelectListener implements DialogInterface.OnClickListener {
    public final CollectionUpdateSeperateActivity activity;
    public final ArrayAdapter adapter;

    public CollectionTypeSelectListener(CollectionUpdateSeperateActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CollectionUpdateSeperateActivity activity = this.activity;
        // On each pick the three input layouts become visible and the account layout is hidden,
        // and focus then moves to the amount field.
        activity.amountStockLayout.setVisibility(View.VISIBLE);
        activity.selectedType = (String) adapter.getItem(which);
        activity.bankSelectLayout.setVisibility(View.VISIBLE);
        activity.typeField.setText(activity.selectedType);
        activity.amountField.requestFocus();
        activity.remarksStockLayout.setVisibility(View.VISIBLE);
        activity.accountLayout.setVisibility(View.GONE);
    }
}
