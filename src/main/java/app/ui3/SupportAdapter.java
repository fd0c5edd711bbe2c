/*
 * Binds PaymentInfo entries into support cards with a provider logo. onBindViewHolder renders the
 * number, provider name and state as HTML, loads logoUrl into the logo through Glide and attaches
 * a click listener for the position. It then applies the stored fontcolor preference to those
 * three text views, using black when the preference is "#ffffff".
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.PaymentInfo;

import java.util.ArrayList;

public final class SupportAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Replaced by the constructor's list reference; no copy is made.
     */
    public ArrayList<PaymentInfo> items = new ArrayList<PaymentInfo>();

    public SupportAdapter(Context context, ArrayList<PaymentInfo> supportItems) {
        this.context = context;
        this.items = supportItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int p) {

        SupportViewHolder holder = (SupportViewHolder) holder1;
        // Html.fromHtml interprets markup, so tags such as <b> in these fields are rendered rather
        // than shown as text.
        holder.number.setText(Html.fromHtml(items.get(p).number));
        holder.providerName.setText(Html.fromHtml(items.get(p).providerName));
        holder.stateDisplay.setText(Html.fromHtml(items.get(p).stateDisplay));
        Log.d("obing", "ss");
            // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk,
            // and dontAnimate shows the image without a transition when it arrives.
            com.bumptech.glide.Glide.with(context)
                .load(items.get(p).logoUrl)                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.logo);

        // Built on each bind with the adapter and the position p at that time.
        SupportCallClickListener listener = new SupportCallClickListener(this, p);
        holder.cardView.setOnClickListener(listener);



try {


    // A PrefsStore is constructed before the static getText read, and the instance is not kept.
    new PrefsStore(context);
    String fontcolor = PrefsStore.getText("fontcolor");

    if (fontcolor != null && fontcolor.length() > 0) {
        boolean is_white = fontcolor.equals("#ffffff");

        // Only the exact lowercase "#ffffff" maps to black; any other string goes through
        // Color.parseColor, and a parse failure is caught and printed below.
        if (is_white) {
            holder.providerName.setTextColor(Color.parseColor("#000000"));
            holder.number.setTextColor(Color.parseColor("#000000"));
            holder.stateDisplay.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.number.setTextColor(Color.parseColor(fontcolor));
            holder.providerName.setTextColor(Color.parseColor(fontcolor));
            holder.stateDisplay.setTextColor(Color.parseColor(fontcolor));
        }

    }

}
    catch (Exception ex){
    ex.printStackTrace();
}

        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_support, parent, false);
        RecyclerView.ViewHolder viewHolder = new SupportViewHolder(view);
        return viewHolder;
    }

    public final class SupportViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView logo;
        public final View view;
        public final FontTextView providerName;
        public final FontTextView stateDisplay;
        public final FontTextView number;

        public SupportViewHolder(View view) {
            super(view);
            // itemView is the view passed to super, so these lookups search the same row.
            cardView = (CardView)this.itemView.findViewById(R.id.card_view);
            logo = (ImageView)this.itemView.findViewById(R.id.logo);
            this.view = this.itemView.findViewById(R.id.view);
            providerName = (FontTextView)this.itemView.findViewById(R.id.provideName);
            number = (FontTextView)this.itemView.findViewById(R.id.number);
            stateDisplay = (FontTextView)this.itemView.findViewById(R.id.statedisplay);
        }
    }
}
