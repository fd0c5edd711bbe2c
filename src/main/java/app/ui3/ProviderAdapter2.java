/*
 * RecyclerView adapter for providers. Each row shows a PlanItem's text and its image loaded with
 * Picasso. A tap on the card goes to a RechargeItemClickListener, which receives this adapter and
 * the row position.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.model.PlanItem;
import com.ixdenia.ott.OttRechargeActivity;
import com.squareup.picasso.Picasso;

import app.api.PaymentCallback;

import java.util.ArrayList;

public final class ProviderAdapter2 extends RecyclerView.Adapter {
    public final PaymentCallback providerListener;

    public ProviderCallback providerCallback;
    /**
     * The constructor replaces this empty default with the caller's list, which must be non-null
     * because getItemCount calls size() on it.
     */
    public ArrayList<PlanItem> providers = new ArrayList<>();

    /**
     * The OperatorPickListener is stored as a PaymentCallback, so it is assignable to that type.
     * The list is kept by reference, not copied.
     */
    public ProviderAdapter2(ArrayList<PlanItem> providers, OttRechargeActivity.OperatorPickListener providerListener) {
        this.providerListener = providerListener;
        this.providers = providers;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProviderViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.serviceprovider, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind-time index is what the click listener receives; it is not updated if rows move
        // without being bound again.
        final int position2 = position;
        ProviderViewHolder providerViewHolder = (ProviderViewHolder) holder;
        providerViewHolder.nameText.setText(providers.get(position2).text);
        ThumbnailLoadCallback onThumbnailFinished = new ThumbnailLoadCallback(providerViewHolder);
        // Picasso loads imageSrc into logoView and reports success or error to
        // ThumbnailLoadCallback, which is given the holder so it can reach the row's views.
        Picasso.get().load(providers.get(position2).imageSrc).into(providerViewHolder.logoView, onThumbnailFinished);
        RechargeItemClickListener clickListener = new RechargeItemClickListener(this, position2);
        providerViewHolder.card.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        return providers.size();
    }




    /**
     * Holds the row's card, logo, name and progress bar views, found once when the serviceprovider
     * layout is inflated.
     */
    public final class ProviderViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView logoView;
        public final TextView nameText;
        public final ProgressBar progressBar;
        public final View itemView;

        public ProviderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.ViewIds.provider_name);
            logoView = (ImageView) itemView.findViewById(R.ViewIds.img_provider);
            progressBar = (ProgressBar) itemView.findViewById(R.ViewIds.progress);
            RelativeLayout parentPanel = (RelativeLayout) itemView.findViewById(R.ViewIds.parentpanel);
            card = (CardView) itemView.findViewById(R.ViewIds.card_view);
        }
    }

    public interface ProviderCallback {

    }
}
