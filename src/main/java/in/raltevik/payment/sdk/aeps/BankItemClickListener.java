/*
 * Click handler bound to one row of an AdapterSelectBank: on a tap it looks up the item at its
 * stored position in the adapter's dataList and passes it to the adapter's listener.
 */
package in.raltevik.payment.sdk.aeps;

import android.view.View;

public final class BankItemClickListener implements View.OnClickListener {

    public final AdapterSelectBank adapter;
    public final int position;

    public BankItemClickListener(AdapterSelectBank adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdapterSelectBank adapterSelectBank = this.adapter;
        adapterSelectBank.listener.onItemClick(adapterSelectBank.dataList.get(this.position));
    }
}
