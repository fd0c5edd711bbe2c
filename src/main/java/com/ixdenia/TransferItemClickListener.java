/*
 * On a bank row click, resets the adapter's displayedItems to allItems. It then passes the item's
 * bank name, id, bankIin, ifscCode and shortName, in that order, to the adapter's SubmitCallback
 * through sendRequest.
 */
package com.ixdenia;

import android.view.View;

import app.api.SubmitCallback;
import com.ixdenia.items.BankItem;

public final class TransferItemClickListener implements View.OnClickListener { public final AEPSActivity.BankAdapter adapter;

    public final BankItem item;

    public TransferItemClickListener(AEPSActivity.BankAdapter adapter, BankItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        AEPSActivity.BankAdapter adapter = this.adapter;
        // The reset comes before the request, so displayedItems again points at the full list when
        // the callback runs.
        adapter.displayedItems = adapter.allItems;
        SubmitCallback callback = adapter.callback;
        BankItem item = this.item;
        String name = item.bank;
        String id = item.id;
        String iin = item.bankIin;
        String code = item.ifscCode;
        callback.sendRequest(name, id, iin, code, this.item.shortName);
    }
}
