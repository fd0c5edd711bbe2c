/*
 * Lists banks, each a string map with a name and a logo URL, as cards that all use the same
 * bank-detail layout. Each bind sets the name, loads the logo with Picasso, attaches a click
 * listener built from this adapter and the row position, and recolours the name from the stored
 * font colour.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.BankDetailsFragment2;
import app.api.BankItemCallback;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class BankListAdapter2 extends RecyclerView.Adapter {
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public final Activity activity;
    public final BankItemCallback listener;

    public BankListAdapter2(FragmentActivity activity, ArrayList<HashMap<String, String>> items, BankItemCallback listener) {

        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder, since getItemViewType is not overridden
        // and the adapter's default type is used for all rows.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_bankdetail,parent,false);
        return new BankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BankViewHolder holder1 = (BankViewHolder)holder;
        final HashMap e = items.get(position);

        holder1.nameView.setText((CharSequence) e.get("name"));
        // The logo loads asynchronously into the image view; the callback object is built with
        // this row's holder.
        RequestCreator request = Picasso.get().load((String) e.get("logo"));
        PicassoLoadCallback callback = new PicassoLoadCallback(holder1);
        request.into(holder1.logoView, callback);
        final TextView nameView =holder1.nameView;

        //add on click listener to cardview
        holder1.cardView.setOnClickListener(new BankItemClickListener(this, position));

        //apply color to text
        try {
            // A PrefsStore is built before the static getText reads "fontcolor"; a null or empty
            // value leaves the name's colour unchanged.
            new PrefsStore(activity);
            String colr = PrefsStore.getText("fontcolor");
            if (colr != null && colr.length() > 0) {
                // White is swapped for black, so a stored "#ffffff" yields "#000000"; the
                // comparison is exact, so "#FFFFFF" is used as stored.
                if(colr.equals("#ffffff"))
                {
                    colr = "#000000";
                }

                // Color.parseColor throws IllegalArgumentException on text it cannot parse; the
                // catch prints it and the name keeps its current colour.
                nameView.setTextColor(Color.parseColor(colr));
            }

        }catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the name, logo, card and a progress bar in the bank-detail layout; this adapter's bind
     * touches only the name, logo and card.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder  {
        public final FontTextView nameView;

        public final ImageView logoView;
        public final CardView cardView;


        public final ProgressBar progressBar;
        public final View itemView;
        public BankViewHolder(View itemView) {

            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.tvbankname);
            logoView = itemView.findViewById(R.id.ivbankimage);
            cardView = itemView.findViewById(R.id.card_view);
            progressBar = itemView.findViewById(R.id.progress);

        }

    }

}
