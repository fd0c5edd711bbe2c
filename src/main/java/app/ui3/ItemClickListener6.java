/*
 * When a favourite amount is tapped, marks that row as selected and redraws the whole list so the
 * old and new selections repaint. It then sends the amount at the captured position through
 * submitCallback, with four empty strings as the remaining arguments.
 */
package app.ui3;

import android.view.View;

import org.json.JSONException;

import java.util.ArrayList;

public final class ItemClickListener6 implements View.OnClickListener {
    public final FavAmountsAdapter parent;
    public final FavAmountsAdapter.FavAmountViewHolder holder;
    public final int position;

    public ItemClickListener6(FavAmountsAdapter favAmountsAdapter, FavAmountsAdapter.FavAmountViewHolder favAmountViewHolder, int i7) {
        this.parent = favAmountsAdapter;
        this.holder = favAmountViewHolder;
        this.position = i7;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new ArrayList();
        FavAmountsAdapter favAmountsAdapter = this.parent;
        // The selection uses the holder's current adapter position, while the amount below uses
        // the position captured when the listener was built.
        favAmountsAdapter.selectedPosition = this.holder.getAbsoluteAdapterPosition();
        favAmountsAdapter.notifyDataSetChanged();
        try {
            favAmountsAdapter.submitCallback.sendRequest(String.valueOf(favAmountsAdapter.amountSource.get(this.position)), "", "", "", "");
        } catch (JSONException e10) {
            // A JSONException is rethrown unchecked, so it ends the click with a crash instead of
            // being swallowed.
            throw new RuntimeException(e10);
        }
    }
}
