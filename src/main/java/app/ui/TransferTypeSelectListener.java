package app.ui;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Applies the type chosen in the transfer type dialog to the stock transfer form.
 */
public final class TransferTypeSelectListener implements DialogInterface.OnClickListener {
    public final StockTransferFragment fragment;
    public final ArrayAdapter adapter;

    public TransferTypeSelectListener(StockTransferFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.selectedType = (String) adapter.getItem(which);
        fragment.serviceStatusField.setText(fragment.selectedType);
    }
}
