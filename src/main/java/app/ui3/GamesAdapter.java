package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.SericeProviderItem;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the providers of one service in the provider popup. A tap goes through
 * ProviderClickListener2 to callback.
 */
public final class GamesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<SericeProviderItem> providers;
    public GameSelectListener callback;

    public GamesAdapter(Context context, ArrayList<SericeProviderItem> providers) {
        this.context = context;
        this.providers = providers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProviderViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.serviceprovider, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderViewHolder viewHolder = (ProviderViewHolder) holder;
        SericeProviderItem item = providers.get(position);
        viewHolder.nameText.setText(item.getService_provider());
        viewHolder.placeholderView.setVisibility(View.VISIBLE);
        String image = item.getImageviewnew();
        // Picasso rejects an empty path, so a provider without an image keeps the placeholder.
        if (image != null && image.length() > 0) {
            Picasso.get().load(image).into(viewHolder.logoImage, new ImageLoadCallback2(viewHolder));
        }
        viewHolder.cardView.setOnClickListener(new ProviderClickListener2(this, viewHolder, 3, item));
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    public final class ProviderViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final FontTextView nameText;
        public final ImageView logoImage;
        public final ProgressBar placeholderView;

        public ProviderViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_view);
            this.nameText = view.findViewById(R.id.provider_name);
            this.logoImage = view.findViewById(R.id.img_provider);
            this.placeholderView = view.findViewById(R.id.progress);
        }
    }

    public interface GameSelectListener {
        void applyServiceProvider(SericeProviderItem provider) throws IOException;
    }
}
