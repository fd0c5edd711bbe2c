/*
 * RecyclerView adapter that shows one card per row map in items, with the row's status text, its
 * lapu_number and an operator logo. The status colour follows eStatus. Glide loads the logo from a
 * URL built from the stored "domain" setting and the row's "code". Tapping a card hands the row to
 * OpenDetailsClickListener. ViewHolder looks up its views once and keeps the status view's
 * original colours so recycled cards can be reset.
 */
package app.dravidex.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransactionAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list passed to the constructor is kept by reference, so later changes to it show once
     * the adapter is notified.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList();
    public final PrefsStore settings;

    public TransactionAdapter2(Context context, ArrayList<HashMap<String, String>> items2) {
        this.context = context;
        this.items = items2;
        // settings supplies the "domain" prefix used to build logo URLs.
        this.settings = new PrefsStore(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.lapreportlayout, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionAdapter2.ViewHolder viewHolder = (TransactionAdapter2.ViewHolder) holder;
        HashMap<String, String> item = this.items.get(position);
        viewHolder.status.setText(item.get("eStatus"));
        // Every row needs an eStatus, because a missing value throws on this comparison. Statuses
        // other than Pending and Activated use the layout's default text colour.
        if (item.get("eStatus").equals("Pending")) {
            viewHolder.status.setTextColor(this.context.getResources().getColor(R.color.yellow_a700));
        } else if (item.get("eStatus").equals("Activated")) {
            viewHolder.status.setTextColor(this.context.getResources().getColor(R.color.green_success));
        } else {
            // Holders are recycled, so resetting to the saved colours keeps a card reused from a
            // Pending row from staying yellow.
            viewHolder.status.setTextColor(viewHolder.defaultStatusColors);
        }
        viewHolder.lapNumber.setText((CharSequence) item.get("lapu_number"));
        // For a domain value D and code 12 the URL is D/images/services/12.png;
        // DiskCacheStrategy.ALL lets Glide keep both the source and the transformed image on disk.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        ((com.bumptech.glide.RequestBuilder) requestManager.load(this.settings.getText("domain") + "/images/services/" + item.get("code") + ".png").dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(viewHolder.logo);
        // A new listener is set on each bind, so the card opens the row bound now, not the row a
        // recycled holder showed earlier.
        viewHolder.card.setOnClickListener(new OpenDetailsClickListener(this, item));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final android.widget.ImageView logo;
        public final android.widget.TextView lapNumber;
        public final android.widget.TextView status;
        public final androidx.cardview.widget.CardView card;
        /**
         * Captured once when the holder is built, before any bind changes the colour.
         */
        private final android.content.res.ColorStateList defaultStatusColors;

        public ViewHolder(View view) {
            super(view);
            this.logo = (android.widget.ImageView) view.findViewById(R.id.logostarcomm);
            android.widget.RelativeLayout headerLayout = (android.widget.RelativeLayout) view.findViewById(R.id.headerlayout);
            this.lapNumber = (android.widget.TextView) view.findViewById(R.id.lapnumbervalue);
            this.status = (android.widget.TextView) view.findViewById(R.id.estatusvalue);
            this.defaultStatusColors = this.status.getTextColors();
            this.card = (androidx.cardview.widget.CardView) view.findViewById(R.id.shadow_view);
        }
    }
}
