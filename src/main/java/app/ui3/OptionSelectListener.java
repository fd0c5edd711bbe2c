package app.ui3;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Puts the option picked in the dialog into the adapter's status field and shows it in
 * amountInput. which indexes the adapter, so that adapter must be the one given to the dialog.
 */
public final class OptionSelectListener implements DialogInterface.OnClickListener {

    public final CreditTransactionAdapter host;
    public final ArrayAdapter adapter;

    public OptionSelectListener(CreditTransactionAdapter host, ArrayAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.status = (String) this.adapter.getItem(which);
        this.host.amountInput.setText(this.host.status);
    }
}
