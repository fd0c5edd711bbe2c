package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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
 * Grid of the providers of a service (logo and name). A tap refreshes the grid and reports the
 * position and provider to listener (SpinClickListener); ServiceProviderFilter narrows the grid
 * by name.
 */
public final class ProviderListAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    public ArrayList<SericeProviderItem> allItems;
    public ArrayList<SericeProviderItem> displayItems;
    public BottomSheetListener listener;

    public ProviderListAdapter(Context context, ArrayList<SericeProviderItem> items) {
        this.context = context;
        this.allItems = items;
        this.displayItems = items;
    }

    public final void setListener(BottomSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.serviceprovider, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpinViewHolder viewHolder = (SpinViewHolder) holder;
        SericeProviderItem item = displayItems.get(position);
        viewHolder.nameText.setText(item.getService_provider());
        String image = item.getImageviewnew();
        // Picasso rejects an empty path, so a provider without an image keeps the placeholder.
        if (image != null && image.length() > 0) {
            viewHolder.placeholderView.setVisibility(View.GONE);
            Picasso.get().load(image).into(viewHolder.logoImage);
        } else {
            viewHolder.placeholderView.setVisibility(View.VISIBLE);
        }
        viewHolder.cardView.setOnClickListener(new SpinClickListener(this, viewHolder, position, item));
    }

    @Override
    public int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public Filter getFilter() {
        return new ServiceProviderFilter(this);
    }

    public final class SpinViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final FontTextView nameText;
        public final ImageView logoImage;
        public final ProgressBar placeholderView;

        public SpinViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.card_view);
            this.nameText = view.findViewById(R.id.provider_name);
            this.logoImage = view.findViewById(R.id.img_provider);
            this.placeholderView = view.findViewById(R.id.progress);
        }
    }

    /** The screen that hears which provider was picked. */
    public interface BottomSheetListener {
        void onProviderSelected(int position, SericeProviderItem provider) throws IOException;
    }
}
