/*
 * Click handler for a BankAdapter row. It refreshes the whole adapter and then, if the adapter has
 * a listener, casts that listener to PoliceChallonActivity and calls selectBank with the position
 * captured when the listener was created.
 */
package app.ui3;

public final class ItemClickListener5 implements android.view.View.OnClickListener {
    public final app.ui3.BankAdapter.ChallanViewHolder holder;
    public final app.ui3.BankAdapter adapter;
    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        // The result is discarded; selectBank receives the stored position field, not the holder's
        // current adapter position.
        this.holder.getAdapterPosition();
        this.adapter.notifyDataSetChanged();
        if (this.adapter.listener != null) {
            try {
                ((com.ixdenia.otherservice.PoliceChallonActivity) this.adapter.listener).selectBank(this.position);
            } catch (java.io.IOException e6) {
                e6.printStackTrace();
            }
        }
    }

    public ItemClickListener5(app.ui3.BankAdapter bankAdapter, app.ui3.BankAdapter.ChallanViewHolder challanViewHolder, int position) {
        this.adapter = bankAdapter;
        this.holder = challanViewHolder;
        this.position = position;
    }
}
