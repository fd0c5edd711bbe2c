/*
 * Lists banks in a RecyclerView, one card per map with a "name" and a "logo" URL. Binding sets the
 * name, starts an asynchronous logo load and attaches a click handler that carries the row
 * position. The name's text colour follows the stored "fontcolor" preference. The listener passed
 * in is kept for those click handlers to reach through the adapter.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.BankSelectionCallback;
import app.prefs.PrefsStore;
import app.ui.BankDetailsFragment;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public final class BankDetailsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy, so later
     * changes to that list show here once the adapter is notified.
     */
    public ArrayList<HashMap<String, String>> banks = new ArrayList<>();
    /**
     * The adapter never calls this itself; handlers given the adapter reach it.
     */
    public final BankSelectionCallback listener;

    public BankDetailsAdapter(FragmentActivity activity, ArrayList arrayList, BankSelectionCallback bankDetailsFragment) {
        this.banks = arrayList;
        this.activity = activity;
        this.listener = bankDetailsFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BankViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.fragment_bankdetail, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BankViewHolder bankViewHolder = (BankViewHolder) viewHolder;
        HashMap<String, String> hashMap = this.banks.get(i);
        bankViewHolder.bankName.setText(hashMap.get("name"));
        // Picasso loads the logo in the background; ImageLoadCallback3 gets the holder so it can
        // react when the load finishes or fails.
        Picasso.get().load(hashMap.get("logo")).into(bankViewHolder.bankLogo, new ImageLoadCallback3(bankViewHolder));
        TextView textView = bankViewHolder.bankName;
        // The position is fixed at bind time, so the handler reports the row this holder showed
        // when it was last bound.
        bankViewHolder.cardView.setOnClickListener(new BankItemClickListener2(this, i));
        try {
            PrefsStore prefsStore = new PrefsStore(this.activity);
            String text = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                // An exact "#ffffff" becomes "#000000", so white text turns black on the card;
                // "#FFFFFF" is not swapped, and a value Color.parseColor rejects throws and leaves
                // the colour unchanged.
                textView.setTextColor(Color.parseColor(text.equals("#ffffff") ? "#000000" : text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.banks.size();
    }

    /**
     * Holds the views looked up once from the fragment_bankdetail layout so binding does not
     * search again.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView bankName;
        public final CardView cardView;
        public final ImageView bankLogo;
        public final View itemView;
        public final ProgressBar progressBar;

        public BankViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.bankName = (FontTextView) view.findViewById(R.id.tvbankname);
            this.bankLogo = (ImageView) view.findViewById(R.id.ivbankimage);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        }
    }
}
