package app.investment.handlers;

import android.view.View;

/**
 * Forwards the row's id, name and image to the adapter's listener, with an empty last argument.
 * position is fixed at creation.
 */
public final class ItemActionClickListener implements View.OnClickListener {

    public final InvestmentAdapter2 adapter;
    public final int position;

    public ItemActionClickListener(InvestmentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InvestmentAdapter2 a = adapter;
        a.listener.onInvestmentSelected(a.items.get(position).invId,
                               a.items.get(position).invName,
                               a.items.get(position).invImage,
                               "");
    }
}
