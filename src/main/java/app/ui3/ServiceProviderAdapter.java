package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.model.PlanItem;
import com.squareup.picasso.Picasso;

import app.api.PaymentCallback;

import java.util.ArrayList;

/**
 * Grid of DTH providers, each a card with its name and logo. Tapping a card goes to
 * ItemClickListener9, which submits the provider through listener.
 */
public final class ServiceProviderAdapter extends RecyclerView.Adapter {
    public final PaymentCallback listener;
    public ProviderCallback callback;
    public ArrayList<PlanItem> providers = new ArrayList<>();

    /** Keeps the given list itself, not a copy. */
    public ServiceProviderAdapter(ArrayList<PlanItem> providers, PaymentCallback listener) {
        this.providers = providers;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProviderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.serviceprovider, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderViewHolder providerViewHolder = (ProviderViewHolder) holder;
        PlanItem item = providers.get(position);
        providerViewHolder.nameText.setText(item.serviceProvider);
        if (item.image != null && item.image.length() > 0) {
            Picasso.get().load(item.image).into(providerViewHolder.logoView);
        }
        providerViewHolder.card.setOnClickListener(new ItemClickListener9(this, position));
    }

    @Override
    public final int getItemCount() {
        return providers.size();
    }

    public final class ProviderViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView logoView;
        public final TextView nameText;

        public ProviderViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.provider_name);
            logoView = (ImageView) itemView.findViewById(R.id.img_provider);
            card = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    /** Implemented by the screen that shows the grid. */
    public interface ProviderCallback {
    }
}
