/*
 * Shows a list of name and balance rows, each read from a string map in the list given at
 * construction. Each row shows the "name" value and the "balance" value after a rupee sign. The
 * balance is red when it parses below zero and green otherwise. Every row uses the same view type
 * and the balancefetch layout.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class BalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Each map needs "name" and "balance" keys. The list is held as passed, not copied.
     */
    public final ArrayList<HashMap<String, String>> items;

    public final class BalanceViewHolder extends RecyclerView.ViewHolder {
        public final MaterialTextView balanceText;
        public final MaterialTextView nameText;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            this.balanceText = (MaterialTextView) itemView.findViewById(R.id.textView7);
            this.nameText = (MaterialTextView) itemView.findViewById(R.id.debit);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.balancefetch, parent, false);
        return new BalanceViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BalanceViewHolder viewHolder = (BalanceViewHolder) holder;
        HashMap<String, String> entry = this.items.get(position);
        CharSequence charSequence = entry.get("name");
        viewHolder.nameText.setText(charSequence);
        String balanceText = "₹ " + entry.get("balance");
        viewHolder.balanceText.setText(balanceText);
        // Integer.parseInt throws on a missing or non-integer balance such as "12.50", and that
        // stops the bind. "-5" shows red and "0" shows green.
        int color = Integer.parseInt(entry.get("balance")) < 0 ? Color.parseColor("#FF0000") : Color.parseColor("#097969");
        viewHolder.balanceText.setTextColor(color);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A single constant type means every row shares one pool of view holders.
        return 1;
    }

    public BalanceAdapter(FragmentActivity fragment, ArrayList items) {
        this.context = fragment;
        this.items = items;
    }
}
