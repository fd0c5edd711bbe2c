/*
 * Shows a vertical list of cards, one per LabelItem, with each item's text as the bank name on a
 * fixed light-pink card. onCreateViewHolder inflates item_bank_down into a BankViewHolder, and
 * onBindViewHolder fills it from the list. The text color comes from the stored "fontcolor"
 * preference, with white replaced by black. The adapter keeps the caller's list by reference, so
 * the row count follows that list.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.model.LabelItem;

import java.util.ArrayList;

import app.ui3.PreferenceStore;

public final class BankListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so getItemCount reports the
     * caller's list size.
     */
    public ArrayList<LabelItem> items = new ArrayList<>();

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView bankName;
        public final CardView bankCard;

        public BankViewHolder(View view) {
            super(view);
            this.bankName = (FontBoldTextView) view.findViewById(R.id.bankName);
            this.bankCard = (CardView) view.findViewById(R.id.bankcardview);
        }
    }

    public BankListAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.context = fragmentActivity;
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i7) {
        BankViewHolder bankViewHolder = (BankViewHolder) viewHolder;
        // The background is set on every bind, not in the layout step, so every recycled card gets
        // the same color again.
        bankViewHolder.bankCard.setBackgroundColor(Color.parseColor("#FFE5E5"));
        String str = this.items.get(i7).text;
        FontBoldTextView fontBoldTextView = bankViewHolder.bankName;
        fontBoldTextView.setText(str);
        try {
            // getText is called statically, and only after an instance has been built with the
            // context; the instance is not kept.
            new PreferenceStore(this.context);
            String text = PreferenceStore.getText("fontcolor");
            // A missing or empty preference leaves the layout's text color unchanged.
            if (text != null && text.length() > 0) {
                // White text would be unreadable on the light card, so fall back to black
                if (text.equals("#ffffff")) {
                    text = "#000000";
                }
                fontBoldTextView.setTextColor(Color.parseColor(text));
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i7) {
        return new BankViewHolder(ViewSteps.inflateItem(viewGroup, R.layout.item_bank_down, viewGroup, false));
    }
}
