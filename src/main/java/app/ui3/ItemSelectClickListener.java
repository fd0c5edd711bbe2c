/*
 * Handles a pick from a list dialog: the chosen adapter item becomes the owner's reference and is
 * also written into the owner's amountInput field.
 */
package app.ui3;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class ItemSelectClickListener implements DialogInterface.OnClickListener {
    public final CreditTransactionAdapter owner;
    public final ArrayAdapter adapter;

    public ItemSelectClickListener(CreditTransactionAdapter owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int item) {
        // The cast assumes the ArrayAdapter holds Strings.
        String name = (String)adapter.getItem(item);
        CreditTransactionAdapter owner = this.owner;
        owner.reference = name;
        owner.amountInput.setText(owner.reference);
    }
}
